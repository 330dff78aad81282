/*
 * Wraps each Retrofit call in a callback that shows an optional loading dialog and turns every
 * outcome into either onSuccess or handleTxError. The call sequence is onStart, then onResponse or
 * onFailure, then onFinish; the dialog opens in onStart and closes in onFinish. When the dialog is
 * cancelled, the call is cancelled too, and onFailure then stays silent. Error text is always read
 * from the TxCore context, so the context passed in is used only to build the dialog. Subclasses
 * supply onSuccess, onError and handleTxError.
 */
package com.soltebex.txutils.network.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.soltebex.txutils.R;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.network.callback.listener.ApiCallback;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.util.NetworkUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 基础回调类
 * <p/>
 *
 */
public abstract class BaseCallback<T> implements ApiCallback<T> {
    /**
     * Stays null when the callback is built without a context, and every dialog step then does
     * nothing.
     */
    protected ProgressDialog progressDialog;
    protected Context context;

    /**
     * A null context is allowed and leaves both fields unset, the same as the no-argument
     * constructor.
     */
    protected BaseCallback(Context context) {
        if (context != null) {
            this.context = context;
            progressDialog = new ProgressDialog(context);
        }
    }

    protected BaseCallback() {
    }

    @Override
    public void onStart(final Call<T> call) {
        if (progressDialog != null) {
            showProgressDialog(call);
            progressDialog.show();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null response is treated as a failed cache read.
        if (response == null) {
            handleTxError(new TxException(TxCore.getInstance().getContext().getString
                    (R.string.tx_error_reading_cache)));
            return;
        }
        // isSuccessful() covers HTTP codes 200 to 299. An HttpResult body must also pass its own
        // isSuccess() check, so a 200 with a business failure still goes to handleTxError. A body
        // of any other type goes straight to onSuccess.
        if (response.isSuccessful()) {
            T data = response.body();
            if (data instanceof HttpResult) {
                HttpResult httpResult = (HttpResult) data;
                if (httpResult.isSuccess()) {
                    onSuccess(data);
                } else {
                    handleTxError(new TxException(httpResult));
                }
            } else {
                onSuccess(data);
            }
        } else {
            // Non-2xx answers keep their HTTP code, for example 504, so handleTxError can react to
            // the code.
            handleTxError(new TxException(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        //手动取消请求时不提示用户
        if (call.isCanceled()) return;
        String message = throwable.getMessage();
        // The order of checks decides the message. Connectivity is tested first, so a
        // SocketTimeoutException thrown while offline still shows the check-network text. An
        // exception matching none of the types gets the default retry text, and
        // throwable.getMessage() is then never used.
        if (!NetworkUtils.isNetworkAvailable(TxCore.getInstance().getContext())) {
            message = TxCore.getInstance().getContext().getString(R.string
                    .tx_please_check_network);
        } else if (throwable instanceof ConnectException || throwable instanceof
                UnknownHostException) {
            message = TxCore.getInstance().getContext().getString(R.string
                    .tx_retry_server_conn_err);
        } else if (throwable instanceof SocketTimeoutException) {
            //请求网络超时
            message = TxCore.getInstance().getContext().getString(R.string
                    .tx_retry_server_conn_timeout);
        } else if (throwable instanceof IllegalStateException) {
            message = TxCore.getInstance().getContext().getString(R.string
                    .tx_retry_illegal_state);
        } else if (throwable instanceof HttpException) {
            message = TxCore.getInstance().getContext().getString(R.string
                    .tx_retry_http_error);
        } else if (throwable instanceof JsonIOException || throwable instanceof
                JsonParseException || throwable instanceof ParseException || throwable
                instanceof JSONException) {
            message = TxCore.getInstance().getContext().getString(R.string
                    .tx_retry_parse_exception);
        } else {
            message = TxCore.getInstance().getContext().getString(R.string.tx_retry_error_def);
        }
        // Every failure reaches handleTxError only as a message, with no result code.
        handleTxError(new TxException(message));
    }

    @Override
    public void onFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only configures the dialog; onStart calls show() right after this.
     */
    private void showProgressDialog(final Call<T> call) {
        progressDialog.setMessage(TxCore.getInstance().getContext().getString(R.string
                .tx_loading));
        // Back can cancel the dialog, but a touch outside cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog cancels the request, and onFailure then returns early because
        // call.isCanceled() is true.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                call.cancel();
            }
        });
    }
}
