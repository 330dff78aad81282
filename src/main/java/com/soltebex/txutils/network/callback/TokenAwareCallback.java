/*
 * Builds on BaseCallback and sorts errors by result code: server errors 500 and 504 reach onError
 * as a generic message, code 20004 opens a configured screen instead of calling onError, and any
 * other error is passed on unchanged. After that, a toast may show the message, depending on
 * showToast.
 */
package com.soltebex.txutils.network.callback;

import android.content.Context;
import android.content.Intent;

import com.soltebex.txutils.R;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.util.ToastUtils;

/**
 * 处理 token 和重试的请求回调基类
 * <p/>
 *
 */
public abstract class TokenAwareCallback<T> extends BaseCallback<T> {
    /**
     * Subclasses can set this to false to keep errors silent and leave the display to onError.
     */
    protected boolean showToast = true;

    public TokenAwareCallback() {
        super();
    }

    public TokenAwareCallback(Context context) {
        super(context);
    }

    /**
     * The toast always shows msg, so for 500 or 504 it shows the generic text. For 20004 it still
     * shows the original detail message, because msg is only replaced in the server-error branch.
     */
    @Override
    public void handleTxError(TxException e) {
        String msg = e.getDetailMessage();
        //精简错误信息
        if (e.getResultCode() == 500 || e.getResultCode() == 504) {
            msg = TxCore.getInstance().getContext().getString(R.string.tx_retry_error_def);
            onError(new TxException(msg));
        } else if (e.getResultCode() == 20004) {
            //token 失效
            redirectToLogin();
        } else {
            onError(e);
        }
        // 回调中可指定是否提示消息
        if (showToast) {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Token 过期时启动配置的页面
     */
    public void redirectToLogin() {
        // Does nothing if no class is configured. FLAG_ACTIVITY_NEW_TASK is needed because the
        // TxCore context may not be an Activity.
        Class serviceClass = TxCore.getInstance().getConfig().getServiceClass();
        if (serviceClass != null) {
            Context context = TxCore.getInstance().getContext();
            Intent intent = new Intent(context, serviceClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_token_expires", true);
            context.startActivity(intent);
        }
    }
}
