/*
 * Wraps a Retrofit Call so callers get lifecycle callbacks. enqueue calls onStart, starts the
 * request, and later posts onResponse or onFailure, each followed by onFinish, to the main thread.
 * execute and cancel pass straight to the wrapped call.
 */
package com.soltebex.txutils.network;

import android.os.Handler;
import android.os.Looper;

import com.soltebex.txutils.network.callback.listener.ApiCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 服务方法的返回类型（由 ConverterFactory 生成），包装 retrofit2.Call。
 * enqueue 在调用线程先调 onStart，结果在主线程交给 onResponse/onFailure，随后 onFinish。
 */
public class ApiCall<T> {

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread Retrofit
     * uses.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    public void enqueue(final ApiCallback<T> callback) {
        // onStart runs synchronously on the calling thread, before the request is queued.
        callback.onStart(call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Retrofit calls onResponse for any HTTP reply, including error statuses;
                        // only transport or conversion failures reach onFailure.
                        callback.onResponse(call, response);
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable throwable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, throwable);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    /**
     * 同步执行
     */
    public Response<T> execute() throws IOException {
        // Blocks the calling thread. onStart, onFinish and the main-thread posting do not apply
        // here.
        return call.execute();
    }

    public void cancel() {
        // A call already enqueued ends in onFailure, so onFinish still runs after a cancel.
        call.cancel();
    }
}
