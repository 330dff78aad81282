package com.soltebex.txutils.network.callback.listener;

import com.soltebex.txutils.network.exception.TxException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 请求回调
 * <p/>
 *
 */
public interface ApiCallback<T> {
    // 开始请求
    void onStart(Call<T> call);

    // 完成请求
    void onFinish();

    // 请求或转换错误
    void onError(TxException e);

    // 请求成功
    void onSuccess(T data);

    // 联网失败
    void onFailure(Call<T> call, Throwable throwable);

    // 收到响应，收到响应不一定表示业务正常
    void onResponse(Call<T> call, Response<T> response);

    // 请求错误
    void handleTxError(TxException e);
}
