/*
 * Base titled activity that keeps the latest network call and cancels it in onDestroy. When the
 * theme colour is requested and TxCore has no configuration, it runs the application's TxCore
 * setup again first.
 */
package com.zalveno.shlyy.common.activity;

import com.zalveno.shlyy.CustomApplication;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.base.activity.BaseTxTitleActivity;
import com.soltebex.txutils.network.ApiCall;

/**
 * 包含监听销毁Activity时自动取消网络请求
 */
public abstract class CancelNetWorkActivity extends BaseTxTitleActivity {

    /**
     * Only the most recently set call is kept; setting another replaces it, so the earlier one is
     * not cancelled here.
     */
    private ApiCall request;

    protected void setRequest(ApiCall request) {
        // A null argument is ignored, so passing null never clears the call that is stored.
        if (null != request) {
            this.request = request;
        }
    }

    @Override
    protected void onDestroy() {
        if (null != request)
            request.cancel();
        super.onDestroy();
    }

    @Override
    protected int getThemeColor() {
        // The cast to CustomApplication works only when the manifest declares that class as the
        // application.
        if (TxCore.getInstance().getConfig() == null)
            // 配置信息为空时重新初始化TxCore配置
            ((CustomApplication) getApplication()).initTxConfig();
        return super.getThemeColor();
    }
}
