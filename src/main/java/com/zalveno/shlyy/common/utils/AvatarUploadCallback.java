/*
 * Handles the reply to the avatar file upload. On success it sends the returned image URL to
 * UserApi.updateAvatar, and AvatarUploadResultCallback handles that second reply. Errors go
 * straight to the wrapped UploadCallback. onFinish skips super.onFinish and stores the inherited
 * progressDialog in progressDialog2, so AvatarUploadResultCallback can cancel it when the second
 * request ends.
 */
package com.zalveno.shlyy.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.soltebex.txutils.network.callback.TokenAwareCallback;
import com.soltebex.txutils.network.callback.UploadCallback;
import com.soltebex.txutils.network.api.UserApi;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.TxFileResult;

/**
 * @see com.soltebex.txutils.network.callback.TokenAwareCallback
 */
class AvatarUploadCallback extends TokenAwareCallback<TxFileResult> {
    final UserApi userApi;
    final UploadCallback uploadCallback;
    final AvatarPicker picker;

    AvatarUploadCallback(AvatarPicker picker, Context context, UserApi userApi, UploadCallback uploadCallback) {
        super(context);
        this.picker = picker;
        this.userApi = userApi;
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess(TxFileResult fileResult) {
        // The file result is passed along so the caller later gets the image URL, not the update
        // reply.
        this.userApi.updateAvatar(fileResult.getImg()).enqueue(new AvatarUploadResultCallback(this, uploadCallback.getContext(), fileResult));
    }

    @Override
    public void onFinish() {
        // This runs instead of super.onFinish, so the dialog is handed over rather than finished
        // here.
        progressDialog2 = progressDialog;
    }

    /**
     * Set only in onFinish and read by AvatarUploadResultCallback.onFinish.
     */
    public ProgressDialog progressDialog2;

    @Override
    public void onError(TxException e) {
        this.uploadCallback.onError(e);
        // The error path has no second request, so the superclass finish that onFinish skips runs
        // here.
        super.onFinish();
    }

}
