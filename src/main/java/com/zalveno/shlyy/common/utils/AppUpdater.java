/*
 * Checks for and fetches a newer build in two asynchronous steps. OkHttp reads the update text on
 * a worker thread, and the parsed result is passed back to the UI thread with runOnUiThread. A
 * confirmed dialog goes through requestDownload, which either enqueues the apk with
 * DownloadManager at once or asks for the storage permission first. No state is kept between
 * calls; each check builds its own client and request.
 */
package com.zalveno.shlyy.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.Constant;
import com.soltebex.txutils.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Checks Constant.UPDATE for a newer version and downloads the apk from Constant.DOWNLOAD.
 * update.txt holds the latest versionCode on its first line; any further lines are the release
 * notes shown in the dialog. Downloading needs the storage permission, asked through
 * EasyPermissions with request code 340; the activity's permission callbacks call startDownload
 * once it is granted.
 */
public class AppUpdater {

    /**
     * Public so the activity's permission callbacks can recognise the request that requestDownload
     * starts.
     */
    public static final int RC_DOWNLOAD = 340;
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public void checkUpdate(Activity activity) {
        // Silent check: only a newer version produces any UI.
        checkUpdate(activity, false);
    }

    /**
     * @param showLatest also tell the user when there is no newer version or the check failed
     */
    public void checkUpdate(final Activity activity, final boolean showLatest) {
        Request request = new Request.Builder().url(Constant.UPDATE).build();
        // enqueue returns immediately, and both callbacks run on an OkHttp worker thread, so every
        // UI step below is moved to the main thread first.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (showLatest) {
                    // showToast posts to the UI thread, because this runs on the worker thread.
                    showToast(activity, "检查更新失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status or a missing body becomes empty text, which handleUpdateInfo
                // reads as version -1 and reports as a failed check. The body is read completely
                // here, off the UI thread, before the response is closed.
                final String text = response.isSuccessful() && response.body() != null ? response.body().string() : "";
                response.close();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleUpdateInfo(activity, text, showLatest);
                    }
                });
            }
        });
    }

    private void handleUpdateInfo(Activity activity, String text, boolean showLatest) {
        // The activity may have finished while the request ran, so no dialog or toast is shown for
        // it.
        if (activity.isFinishing()) {
            return;
        }
        // The limit of 2 keeps every later line together as the notes; for example, "12\nFix
        // A\nFix B" gives ["12", "Fix A\nFix B"], and empty text gives [""].
        String[] lines = text.trim().split("\n", 2);
        // -1 marks a first line that isn't a number. It stays below any installed versionCode of 0
        // or more, and the toast below uses it to tell failure from up to date.
        int latestVersion = -1;
        try {
            latestVersion = Integer.parseInt(lines[0].trim());
        } catch (NumberFormatException ignored) {
        }
        // For example, remote 12 against installed 11 opens the dialog; 11 against 11 only toasts,
        // and only when showLatest is set.
        if (latestVersion > getVersionCode(activity)) {
            showUpdateDialog(activity, lines.length > 1 ? lines[1].trim() : "");
        } else if (showLatest) {
            ToastUtils.showToastInContext(activity, latestVersion < 0 ? "检查更新失败" : "当前已是最新版本");
        }
    }

    private void showUpdateDialog(final Activity activity, String notes) {
        // Empty notes fall back to a plain download question.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(TextUtils.isEmpty(notes) ? "是否下载新版本？" : notes)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDownload(activity);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void requestDownload(Activity activity) {
        // When the permission is already granted, the download starts now. Otherwise
        // EasyPermissions shows the rationale text and the system prompt, and the answer reaches
        // the activity under RC_DOWNLOAD.
        if (EasyPermissions.hasPermissions(activity, PERMISSION)) {
            startDownload(activity);
        } else {
            EasyPermissions.requestPermissions(activity,
                    activity.getString(R.string.cus_downloade_permission_content), RC_DOWNLOAD, PERMISSION);
        }
    }

    /**
     * Hands the apk download to the system DownloadManager.
     */
    public void startDownload(Context context) {
        // Without a DownloadManager, nothing is enqueued and no toast is shown.
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Constant.DOWNLOAD));
        request.setTitle(context.getString(R.string.app_name));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The apk is saved under the fixed name shlyy.apk in the public Downloads folder, which is
        // the reason requestDownload needs the write permission.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "shlyy.apk");
        manager.enqueue(request);
        // Shown as soon as the download is enqueued, not when it finishes.
        ToastUtils.showToastInContext(context, "正在下载新版本");
    }

    private static int getVersionCode(Context context) {
        try {
            // On lookup failure this returns 0, so any positive remote versionCode offers the
            // update.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static void showToast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToastInContext(activity, msg);
            }
        });
    }
}
