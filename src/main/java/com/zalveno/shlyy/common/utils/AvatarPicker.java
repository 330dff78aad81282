/*
 * Lets the user replace their avatar with a new photo or a gallery image, cropped to a 250x250
 * square and uploaded. showPopup dims the host window and shows a bottom popup. A choice checks
 * permissions through EasyPermissions, then opens the camera (request 224) or the gallery (225).
 * The host must pass its onActivityResult calls here: both sources lead to the crop screen (226).
 * The returned bitmap is saved as a temp JPEG and uploaded through AvatarUploadCallback. On
 * success the session user's avatar URL is updated and the AvatarListener is told.
 */
package com.zalveno.shlyy.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.main.model.User;
import com.zalveno.shlyy.personal.callback.AvatarListener;
import com.soltebex.txutils.SessionManager;
import com.soltebex.txutils.FileHelper;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.network.callback.UploadCallback;
import com.soltebex.txutils.network.api.UserApi;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.TxFileResult;
import com.soltebex.txutils.util.NetworkUtils;
import com.soltebex.txutils.util.ToastUtils;
import com.zalveno.shlyy.map.util.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pub.devrel.easypermissions.EasyPermissions;

public class AvatarPicker implements View.OnClickListener {

    private Activity activity;
    private ImageView anchorView;
    private PopupWindow popupWindow;

    private AvatarListener callback;
    /**
     * The temp JPEG used as camera output and as the upload source. ensureImageFile creates it
     * lazily, and it is reset to null after each camera result.
     */
    private File imageFile;

    /**
     * The Fragment or Activity that starts the activities for result and whose window is dimmed.
     * Those calls act only when it is a support Fragment or an Activity.
     */
    private Object host;

    public AvatarPicker(Activity activity, Object host, ImageView anchorView) {
        if (host == null)
            throw new NullPointerException("Activity or Fragment should not be null");
        this.activity = activity;
        this.anchorView = anchorView;
        this.host = host;
        // The popup is built once here and reused by every showPopup call.
        initPopup();
    }

    public void showPopup(AvatarListener listener) {
        this.callback = listener;
        // The dim is undone by the dismiss listener set in initPopup.
        setWindowAlpha(0.7f);
        popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    private void initPopup() {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.popupwindow_avatar, null);
        TextView takePhoto = (TextView) view.findViewById(R.id.take_photo);
        TextView chooseAlbum = (TextView) view.findViewById(R.id.choose_album);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        takePhoto.setOnClickListener(this);
        chooseAlbum.setOnClickListener(this);
        cancel.setOnClickListener(this);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // A background drawable is set so the focusable popup can be dismissed by touching outside
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // A touch anywhere on the popup's root view dismisses it. Returning false lets the touch
        // still reach the option views.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        // Every way of dismissing the popup, whether by an option, Back or an outside touch,
        // restores full window opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float alpha) {
        Window window = null;
        if (host instanceof Fragment)
            window = ((Fragment) host).getActivity().getWindow();
        else if (host instanceof Activity)
            window = ((Activity) host).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                popupWindow.dismiss();
                // 224 and 225 are used both as permission request codes and as activity request
                // codes, and onActivityResult dispatches on them.
                handlePermission(activity, 224);
                break;
            case R.id.choose_album:
                popupWindow.dismiss();
                handlePermission(activity, 225);
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 从相册中选取头像图片
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, 225);
        } else if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, 225);
        }
    }

    /**
     * 检验授权
     */
    public void handlePermission(Activity activity, int requestCode) {
        // The gallery needs only storage access, while the camera also needs CAMERA. When a
        // permission is missing, only the request is made, and nothing opens in this call.
        String[] perm = null;
        switch (requestCode) {
            case 225:
                perm = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(activity, perm)) {
                    EasyPermissions.requestPermissions(activity, "读取相册需要访问设备资源权限,请允许!"
                            , 225, perm);
                } else {
                    openAlbum();
                }
                break;
            case 224:
                perm = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA};
                if (!EasyPermissions.hasPermissions(activity, perm)) {
                    EasyPermissions.requestPermissions(activity, "拍照需要访问摄像头及设备资源权限,请允许!"
                            , 224, perm);
                } else {
                    openCamera();
                }
                break;
        }
    }

    /**
     * 打开相机,拍摄图片
     */
    public void openCamera() {
        if (isSdCardMounted()) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ensureImageFile();
            // The old file is removed so that, in onActivityResult, the file exists only if the
            // camera wrote a new photo. A cancelled capture then does not re-crop a stale image.
            if (getImageFile().exists()) {
                getImageFile().delete();
            }
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //7.0及以上
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(imageFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(cameraIntent, 224);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(cameraIntent, 224);
            }
        } else {
            ToastUtils.showToastInContext(activity, "SD卡不可用！");
        }
    }

    /**
     * 判断是否有sd卡
     */
    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 截图
     */
    public void cropImage(Uri uri) {
        // Requests a 1:1 crop scaled to 250x250. With return-data set, the cropped bitmap comes
        // back inline in the "data" extra, which onActivityResult reads for request 226.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, 226);
        } else if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, 226);
        }
    }

    public void uploadBitmap(Bitmap bitmap) {
        File imgFile = ensureImageFile();
        try {
            FileOutputStream fos = new FileOutputStream(imgFile);
            // JPEG at quality 80, overwriting the temp file. If writing fails, the error is only
            // printed and the upload still runs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadFile(Uri.fromFile(imgFile), new UploadCallback<TxFileResult>(activity) {
            @Override
            public void onSuccess(TxFileResult fileResult) {
                ToastUtils.showToastInContext(activity, "头像上传成功!");
                User user = SessionManager.getInstance().getUser(User.class);
                // An empty or missing image URL keeps the old avatar, but the user is still saved
                // and refreshAvatar is still called.
                if (fileResult != null && !TextUtils.isEmpty(fileResult.getImg())) {
                    user.setAvatar(fileResult.getImg());
                }
                SessionManager.getInstance().setUser(user);
                if (callback != null)
                    callback.refreshAvatar();
            }

            @Override
            public void onError(TxException e) {
                ToastUtils.showToastInContext(activity, e.getDetailMessage());
            }
        });
    }

    /**
     * The file goes under the external storage root at getTempImagePath, and missing parent
     * folders are created. The same path is rebuilt each time the field is null.
     */
    private File ensureImageFile() {
        if (getImageFile() == null) {
            File photo = new File(Environment
                    .getExternalStorageDirectory(), getTempImagePath());
            if (!photo.getParentFile().exists()) {
                photo.getParentFile().mkdirs();
            }
            setImageFile(photo);
        }
        return getImageFile();
    }

    /**
     * resultCode is not checked. A cancel is detected by null data or, for the camera, by the file
     * not existing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 225) {
            if (data != null) {
                Uri uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == 226) {
            if (data != null) {
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    uploadBitmap(bitmap);
                }
            }
        } else if (requestCode == 224) {
            // The file exists only if the camera wrote it, because openCamera deleted any earlier
            // copy.
            if (getImageFile().exists()) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //7.0及以上
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", getImageFile());
                } else {
                    uri = Uri.fromFile(getImageFile());
                }
                cropImage(uri);
            }
            // This is cleared even when no photo was taken. uploadBitmap later recreates the same
            // path through ensureImageFile.
            setImageFile(null);
        }
    }

    /**
     * 上传文件并更新个人信息里的头像
     */
    public void uploadFile(Uri imageUri, final UploadCallback<TxFileResult> callback) {
        // With no network, a toast is shown and neither callback is ever called.
        if (!NetworkUtils.isConnected(TxCore.getInstance().getContext())) {
            ToastHelper.showText(callback.getContext(), "请检查网络连接!");
            return;
        }
        final UserApi userApi = ServiceFactory.getService(UserApi.class);
        // AvatarUploadCallback chains the profile update after the file upload and only then
        // reports to callback.
        FileHelper.uploadUri(imageUri, new AvatarUploadCallback(this, callback.getContext(), userApi, callback));
    }


    /**
     * A path relative to the external storage root, such as /tximages/<package name>/temp.jpg, or
     * /tximages/temp.jpg when there is no activity.
     */
    public String getTempImagePath() {
        if (activity != null) {
            return File.separator + "tximages" + File.separator + activity.getPackageName() + File.separator + "temp.jpg";
        }
        return File.separator + "tximages" + File.separator + "temp.jpg";
    }
}
