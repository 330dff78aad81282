/*
 * Handles the reply to updateAvatar. Success reports the original upload's TxFileResult, not the
 * HttpResult, to the UploadCallback held by the parent, and errors go to that same callback.
 * onStart is overridden with an empty body, so whatever the superclass does on start is skipped.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;

import com.soltebex.txutils.network.callback.TokenAwareCallback;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.network.model.TxFileResult;

import retrofit2.Call;

/**
 * @see com.soltebex.txutils.network.callback.TokenAwareCallback
 */
class AvatarUploadResultCallback extends TokenAwareCallback<HttpResult> {

    final AvatarUploadCallback parent;
    final TxFileResult fileResult;

    AvatarUploadResultCallback(AvatarUploadCallback parent, Context context, TxFileResult fileResult) {
        super(context);
        this.parent = parent;
        this.fileResult = fileResult;
    }

    @Override
    public void onStart(Call<HttpResult> call) {

    }


    @Override
    public void onSuccess(HttpResult httpResult) {
        // Forwards the result captured at construction, so AvatarPicker gets the uploaded image
        // URL.
        this.parent.uploadCallback.onSuccess(this.fileResult);
    }

    @Override
    public void onError(TxException e) {
        parent.uploadCallback.onError(e);
        super.onFinish();
    }

    @Override
    public void onFinish() {
        // Relies on the parent's onFinish having already stored progressDialog2.
        this.parent.progressDialog2.cancel();
    }

}
