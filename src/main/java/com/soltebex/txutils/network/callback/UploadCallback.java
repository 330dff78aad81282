/*
 * Base for upload result handlers. It keeps the Context given at construction for subclasses and
 * leaves success and TxException error handling to them.
 */
package com.soltebex.txutils.network.callback;

import android.content.Context;

import com.soltebex.txutils.network.exception.TxException;

/**
 * 上传结果回调，带发起上传的 Context
 */
public abstract class UploadCallback<T> {

    private final Context context;

    public UploadCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(T result);

    public abstract void onError(TxException e);
}
