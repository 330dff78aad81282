/*
 * Personal data screen for a logged-in user. It shows the avatar and routes taps to avatar
 * picking, profile and password editing, update checks and logout. AvatarPicker and AppUpdater are
 * created on first use and then receive forwarded activity results and permission callbacks.
 * Permission answers come through EasyPermissions into onPermissionsGranted and
 * onPermissionsDenied, which branch on request codes. A permanent denial can open app settings,
 * and coming back from settings with code 452 resumes the download. onResume closes the screen
 * once the session is no longer logged in.
 */
package com.zalveno.shlyy.personal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.AppUpdater;
import com.zalveno.shlyy.common.utils.AvatarPicker;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.personal.callback.AvatarListener;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.SessionManager;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.network.api.UserApi;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.util.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class DataActivity extends CancelNetWorkActivity implements
        View.OnClickListener, AvatarListener, EasyPermissions.PermissionCallbacks {

    /**
     * Created on the first avatar tap and kept, so later activity results and permission grants
     * reach the same picker.
     */
    private AvatarPicker photoSelector;

    /**
     * Null until the version row is tapped, which is why the download paths check it first.
     */
    private AppUpdater updateManager;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @Override
    protected void onResume() {
        super.onResume();
        // Covers coming back here after the session has ended, including after logout from this
        // screen.
        if (!SessionManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected String getTitleText() {
        // The title is the stored account name.
        return UserPrefs.getUserAccount(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        UserViewUtils.loadAvatar(this, ivPhoto);
    }

    @OnClick({R.id.iv_photo, R.id.tv_modify_data, R.id.tv_modify_pwd, R.id.tv_version_update,
            R.id.tv_quit})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.iv_photo:
                if (photoSelector == null) {
                    // This activity is passed both as the host and as the AvatarListener, whose
                    // refreshAvatar reloads ivPhoto.
                    photoSelector = new AvatarPicker(this, this, ivPhoto);
                }
                photoSelector.showPopup(this);
                break;
            case R.id.tv_modify_data:
                startActivity(new Intent(this, ModifyDataActivity.class));
                break;
            case R.id.tv_modify_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.tv_version_update:
                if (updateManager == null) {
                    updateManager = new AppUpdater();
                }
                updateManager.checkUpdate(this, true);
                break;
            case R.id.tv_quit:
                // Logout asks for confirmation first. Cancel only dismisses the dialog.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(R.string.note).setMessage(R.string.quit_note);
                dialogBuilder
                        .setPositiveButton(R.string.confirm, new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick
                                    (DialogInterface dialog, int
                                            which) {
                                // Push unregistration and the logout request both start here, and
                                // neither waits for the other.
                                unregisterPush();
                                logout();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface
                                                                dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).show();
                break;
            default:
                break;
        }
    }

    private void logout() {
        ServiceFactory.getService(UserApi.class).logout().enqueue(new NetworkCallback<HttpResult>
                (DataActivity.this) {
            @Override
            public void onSuccess(HttpResult result) {
            }

            @Override
            public void onResultError(HttpResult result) {
            }

            @Override
            public void onFinish() {
                // The local session is cleared in onFinish whatever the server replies, because
                // onSuccess and onResultError are empty. The user is logged out locally even
                // if the request fails.
                super.onFinish();
                TxCore.getInstance().getContext();
                // The user and token are cleared after the request has already been sent, so the
                // logout call itself still carried the old session.
                SessionManager.getInstance().setUser(null);
                SessionManager.getInstance().setToken("");
                finish();
            }
        }.setToastAll(false));
    }

    /**
     * 解除推送服务
     */
    private void unregisterPush() {
        // Both results are only logged, and logout goes ahead whatever unregistration returns.
        XGPushManager.unregisterPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("www", "+++ unregister push sucess. token:" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e("www", "+++ unregister push fail. token:" + data + ", errCode:" + errCode + ",msg" +
                        ":"
                        + msg);
            }
        });
    }

    /**
     * 刷新头像
     */
    @Override
    public void refreshAvatar() {
        // Called back through AvatarListener so the image reloads from the user's current avatar.
        UserViewUtils.loadAvatar(this, ivPhoto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 拍照/选择图片
        if (photoSelector != null) {
            // Forwarded without filtering, so every result reaches the picker, including the
            // return from settings handled below.
            photoSelector.onActivityResult(requestCode, resultCode, data);
        }

        // 从手机设置返回时，若已授予存储权限则开始下载
        if (requestCode == 452 && EasyPermissions
                .hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE") && updateManager != null) {
            updateManager.startDownload(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 申请权限操作
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    /**
     * Code 224 opens the camera only when at least two permissions were granted, so with fewer
     * nothing happens. Codes 224 and 225 go to photoSelector, which exists once the avatar was
     * tapped.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 申请权限通过的操作
        if (requestCode == 224 && perms != null &&
                perms.size() >= 2) {
            photoSelector.openCamera();
        }
        if (requestCode == 225) {
            photoSelector.openAlbum();
        }
        // 如果是下载权限获取，需要进行个性处理
        if (requestCode == 340 && updateManager != null) {
            // Starts the update download when code 340 is granted directly. This is the
            // counterpart to the settings return handled in onActivityResult.
            updateManager.startDownload(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 申请权限被拒绝的操作
        if (requestCode == 340) {
            // Code 340 gets a download-specific message, and every other code gets the general
            // no-permission toast.
            ToastUtils.show(this, R.string.cus_downloade_permission_no);
        } else {
            ToastUtils.show(this, R.string.no_permission);
        }

        // (Optional) Check whether the user denied permissions and checked
        // NEVER ASK AGAIN.
        // This will display a dialog directing them to enable the permission
        // in app settings.
        if (requestCode == 340 && EasyPermissions
                .somePermissionPermanentlyDenied(this, perms)) {

            // Only for code 340 does the settings dialog return with 452, which onActivityResult
            // turns into a download once the permission is present.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.note))
                    .setRationale(getString(R.string.cus_downloade_permission_content))
                    .setPositiveButton(getString(R.string.permission_setting))
                    .setNegativeButton(getString(R.string.cancel))
                    .setRequestCode(452)
                    .build()
                    .show();
        } else if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // For 224 and 225 the settings dialog returns with 4000 or 4001. This class only
            // forwards those results to the picker.
            if (requestCode == 224) {
                new AppSettingsDialog.Builder(this)
                        .setRationale(getString(R.string.permission_nocarma))
                        .setTitle(getString(R.string.permission_note))
                        .setPositiveButton(getString(R.string.permission_setting))
                        .setNegativeButton(getString(R.string.cancel))
                        .setRequestCode(4000)
                        .build()
                        .show();
            } else if (requestCode == 225) {
                new AppSettingsDialog.Builder(this)
                        .setRationale(getString(R.string.permission_nopicture))
                        .setTitle(getString(R.string.permission_note))
                        .setPositiveButton(getString(R.string.permission_setting))
                        .setNegativeButton(getString(R.string.cancel))
                        .setRequestCode(4001)
                        .build()
                        .show();
            }
        }

    }

    @Override
    public void onClick(View view) {
    }
}
