/*
 * Base Retrofit callback that shows a loading dialog while a request runs and sorts each outcome
 * into success, business error or transport error. onStart opens the dialog when a context is
 * present, and onFinish closes it. onResponse passes bodies to onSuccess unless an HttpResult
 * reports failure; those go to handleResultError and then to the subclass's onResultError. Non-2xx
 * responses go through handleErrorResponse and thrown failures through handleThrowable; both end
 * in onError, which shows a toast and logs. The two toast flags, set by the chained setters,
 * separately control the result-error message and the onError toast.
 */
package com.zalveno.shlyy.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zalveno.shlyy.common.callback.LoadingDialog;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.network.callback.BaseCallback;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.util.NetworkUtils;
import com.soltebex.txutils.util.ToastUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class NetworkCallback<T> extends BaseCallback<T>
{
    
    private LoadingDialog loadingDialog;
    /**
     * Controls only the message in handleResultError; onError checks showErrorToast instead.
     */
    private boolean showToast = true;
    private boolean showErrorToast = true;
    private final String networkErrorMessage = "请检查网络连接!";
    private final String timeoutMessage = "访问网络超时,请检查网络!";
    private final String genericErrorMessage = "访问网络异常!";
    
    public NetworkCallback()
    {
        super();
    }
    
    public NetworkCallback(Context context)
    {
        // A null context is not stored; onStart shows the dialog only when the inherited context
        // field is non-null.
        if (null != context)
        {
            this.context = context;
        }
        
    }
    
    public BaseCallback<T> setShowToast(boolean showToast)
    {
        this.showToast = showToast;
        return this;
    }
    
    public BaseCallback<T> setToastAll(boolean showToast)
    {
        this.showToast = showToast;
        this.showErrorToast = showToast;
        return this;
    }
    
    @Override
    public void onStart(Call<T> call)
    {
        if (context != null)
        {
            loadingDialog = new DefaultLoadingDialog(context);
            loadingDialog.onConfirm();
        }
        
    }
    
    @Override
    public void onResponse(Call<T> call, Response<T> response)
    {
        try
        {
            if (response.isSuccessful())
            {
                
                T body = response.body();
                // Null bodies and bodies that are not HttpResult both go to onSuccess, so
                // onSuccess has to accept null.
                if (null != body && body instanceof HttpResult)
                {
                    HttpResult httpResult = (HttpResult) body;
                    if (httpResult.isSuccess())
                    {
                        onSuccess(body);
                    }
                    else
                    {
                        handleResultError((HttpResult) body);
                    }
                }
                else
                {
                    onSuccess(body);
                }
            }
            else
            {
                handleErrorResponse(response);
            }
        }
        catch (Exception e)
        {
            // Any exception during dispatch, including one thrown by a subclass's onSuccess or
            // onResultError, is reported as a generic network error through onError.
            onError(new CusTxException(genericErrorMessage, e.getMessage()));
            e.printStackTrace();
        }
        
    }
    
    /**
     * 功能描述：数据错误时的处理
     * 
     */
    public void handleResultError(HttpResult result)
    {
        // If the exception built from the error code has no detail message, the toast falls back
        // to the server's errmsg.
        CusTxException ex = new CusTxException(result.getErrcode(), "");
        if (showToast)
        {
            String msg = TextUtils.isEmpty(ex.getDetailMessage()) ? result.getErrmsg() : ex.getDetailMessage();
            showMessage(msg);
        }
        // Error code 20004 also opens the login screen; onResultError still runs afterwards.
        if (result.getErrcode() == 20004)
        {
            redirectToLogin();
        }
        
        this.onResultError(result);
        
    }
    
    /**
     * 功能描述：消息提示
     * 
     */
    
    public void showMessage(String msg)
    {
        
        ToastUtils.showToast(msg);
    }
    
    @Override
    public void onFailure(Call<T> call, Throwable t)
    {
        try
        {
            handleThrowable(t);
        }
        catch (Exception e)
        {
            onError(new CusTxException(genericErrorMessage, "request data err++++++++"));
            e.printStackTrace();
        }
        
    }
    
    /**
     * 功能描述：请求未成功时的处理
     * 
     * @param errorResponse :返回的网络异常信息或信息主体
     */
    
    public void handleErrorResponse(Response<T> errorResponse)
    {
        // HTTP 504 is reported with the connection message; every other non-2xx code uses the
        // generic message, with the HTTP reason phrase as the detail.
        if (errorResponse.code() == 504)
        {
            onError(new CusTxException(networkErrorMessage, "network err++++++++"));
        }
        else
        {
            onError(new CusTxException(genericErrorMessage, errorResponse.message()));
        }
    }

    /**
     * 功能描述：对于网络无法访问，访问超时,请求取消时的处理
     * 
     * @param t :从onFailure方法回调获得
     */
    public void handleThrowable(Throwable t)
    {
        t.printStackTrace();
        
        // Connectivity is checked first, so a timeout while offline is reported as a connection
        // problem, not a timeout.
        if (!NetworkUtils.isNetworkAvailable(TxCore.getInstance().getContext()))
        {
            onError(new CusTxException(networkErrorMessage, t.getMessage()));
        }
        else if (t instanceof SocketTimeoutException)
        {
            onError(new CusTxException(timeoutMessage, t.getMessage()));
        }
        else if (t instanceof IOException)
        {
            // IOExceptions whose message contains "Canceled" are only logged, so a cancelled call
            // shows no toast and never reaches onError.
            if (!TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains("Canceled"))
            {
                Log.e("www", "+++IOException : " + t.getMessage());
            }
            else
            {
                onError(new CusTxException(genericErrorMessage, t.getMessage()));
            }
        }
        else
        {
            onError(new CusTxException(genericErrorMessage, t.getMessage()));
        }
    }
    
    @Override
    public void onFinish()
    {
        
        if (null != loadingDialog)
        {
            // loadingDialog stays null when onStart had no context, so nothing is closed in that
            // case.
            loadingDialog.onCancel();
        }
        
    }
    
    @Override
    public void onError(TxException e)
    {
        if (showErrorToast)
        {
            ToastUtils.showToast(e.getDetailMessage());
        }
        // The toast shows the detail message, while the log prefers CusTxException's own error
        // message when one is available.
        String errMessage = e instanceof CusTxException ? ((CusTxException) e).getErrMessage() : e.getDetailMessage();
        Log.e("www", "+++err : " + errMessage);
    }
    
    @Override
    public void handleTxError(TxException errorEvent)
    {
        
    }
    
    public abstract void onResultError(HttpResult result);
    
    public void redirectToLogin()
    {
        
        // The configured service class is used as the login screen; if none is configured, nothing
        // happens. NEW_TASK lets the start succeed even when the TxCore context is not an
        // activity, and the target receives extra_token_expires set to true.
        Class<?> loginActivity = TxCore.getInstance().getConfig().getServiceClass();
        if (loginActivity != null)
        {
            Context context = TxCore.getInstance().getContext();
            Intent intent = new Intent(context, loginActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_token_expires", true);
            context.startActivity(intent);
        }
        
    }
}
