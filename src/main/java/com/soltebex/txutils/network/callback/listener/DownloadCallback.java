package com.soltebex.txutils.network.callback.listener;

import com.soltebex.txutils.network.exception.TxException;

import java.io.File;

/**
 * 下载文件回调接口
 * <p/>
 *
 */
public interface DownloadCallback {
    // 下载进度回调
    void onProgress(int percent, long total);

    // 下载完成回调
    void onComplete(File file);

    // 下载失败回调
    void onError(TxException e);
}
