/*
 * Handles file transfer for the app: a per-package folder under the storage root, multipart
 * uploads and URL downloads. uploadUri turns a Uri into a local path and hands it to uploadFile.
 * uploadFile names the file with timestampName, builds the upload service through ServiceFactory
 * on its own long-timeout client, and enqueues the request with the caller's callback.
 * downloadFile goes through OkHttpUtils, whose client TxCore.init sets up, and maps its callbacks
 * onto DownloadCallback. getAppDir and the upload methods read TxCore's context or config, so
 * TxCore must be initialised first.
 */
package com.soltebex.txutils;

import android.net.Uri;
import android.text.TextUtils;

import com.soltebex.txutils.db.log.DbLogger;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.api.FileUploadApi;
import com.soltebex.txutils.network.callback.listener.ApiCallback;
import com.soltebex.txutils.network.callback.listener.DownloadCallback;
import com.soltebex.txutils.network.callback2.FileResponseCallback;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.TxFileResult;
import com.soltebex.txutils.util.StorageUtils;
import com.soltebex.txutils.util.UriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class FileHelper {


    /**
     * The folder is named after the package id and sits inside StorageUtils' root dir. Only that
     * last level is created, and the absolute path is returned whether or not mkdir succeeded.
     */
    public static String getAppDir() {
        String dir = StorageUtils.getRootDir();
        String name = TxCore.getInstance().getContext().getPackageName();
        File file = new File(dir, name);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }


    public static ApiCall uploadFile(String path, ApiCallback<TxFileResult> callback) {
        DbLogger.log("upload: " + path);
        // A null path is reported through callback.onError and null is returned, so nothing is
        // enqueued and callers must allow for a null call.
        if (path == null) {
            callback.onError(new TxException("文件路径为空"));
            return null;
        }
        // A dedicated client is built on each call, so ServiceFactory builds FileUploadApi anew
        // for it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)
                .readTimeout(300L, TimeUnit.SECONDS)
                .build();
        FileUploadApi fileUploadApi = ServiceFactory.getServiceForClient(FileUploadApi.class, okHttpClient);
        // The 14-digit timestamp is followed directly by the file's own name, without directories.
        String name = timestampName(new File(path).getName());
        ApiCall<TxFileResult> call = fileUploadApi
                .uploadFile(name, "file", MultipartBody.Part.createFormData("file", name, RequestBody.create(MediaType.parse("image/*"), new File(path))));
        call.enqueue(callback);
        return call;
    }

    public static ApiCall uploadUri(Uri uri, ApiCallback<TxFileResult> callback) {
        DbLogger.log("upload: " + uri);
        File file = null;
        // When the Uri's path names an existing file, it is uploaded as is. Otherwise UriUtils
        // resolves the Uri against the app context, and a null result ends in uploadFile's error
        // path.
        String path = uri.getPath();
        if (path != null) {
            file = new File(path);
        }
        if (file != null && file.exists()) {
            return uploadFile(path, callback);
        }
        path = UriUtils.getPath(TxCore.getInstance().getContext(), uri);
        return uploadFile(path, callback);
    }

    public static com.zhy.http.okhttp.request.RequestCall downloadFile(String url, String destDir, String fileName, DownloadCallback callback) {
        // The request is tagged with its own url, so OkHttpUtils can find it by that url.
        com.zhy.http.okhttp.request.RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .get()
                .url(url)
                .tag(url)
                .build();
        call.execute(new FileResponseCallback(destDir, fileName) {

            @Override
            public void onResponse(File file, int i) {
                callback.onComplete(file);
            }

            @Override
            public void inProgress(float progress, long total, int i) {
                // Progress arrives as a fraction and is cast to a whole percent, truncating: 0.426
                // becomes 42.
                callback.onProgress((int) (progress * 100), total);
            }

            @Override
            public void onError(Call e, Exception e1, int i) {
                // Only the exception's message is kept; the failed Call and the request id are
                // dropped.
                callback.onError(new TxException(e1.getMessage()));
            }
        });
        return call;
    }

    public static String timestampName(String path) {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared. The stamp has one-second resolution, so two names made in the same second from
        // the same input are identical. The argument is prefixed as is, so a full path would get
        // the stamp before its first directory.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String timestamp = format.format(new Date());
        return TextUtils.concat(timestamp, path).toString();
    }
}
