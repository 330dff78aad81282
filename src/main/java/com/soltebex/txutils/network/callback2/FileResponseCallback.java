/*
 * Abstract download callback that passes the destination directory and file name unchanged to the
 * library's FileCallBack.
 */
package com.soltebex.txutils.network.callback2;

import com.zhy.http.okhttp.callback.FileCallBack;

/**
 * 下载文件回调：响应体保存为 destDir/fileName，进度在主线程交给 inProgress
 */
public abstract class FileResponseCallback extends FileCallBack {

    public FileResponseCallback(String destDir, String fileName) {
        super(destDir, fileName);
    }
}
