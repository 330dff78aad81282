/*
 * OkHttp interceptor that logs each request's method and URL, then the status code and elapsed
 * time, through Logger with the given prefix.
 */
package com.soltebex.txutils.network.interceptor;

import com.soltebex.txutils.network.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调试时记录请求与响应（方法、URL、状态码、耗时），mark 为日志前缀
 */
public class LogInterceptor implements Interceptor {

    private final String mark;
    private final boolean enabled;

    public LogInterceptor(String mark, boolean enabled) {
        this.mark = mark;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When disabled, the request passes straight through with no timing or logging.
        if (!enabled) return chain.proceed(request);
        long start = System.nanoTime();
        Logger.debug(mark + " --> " + request.method() + " " + request.url());
        // If proceed throws, the exception propagates and no response line is logged.
        Response response = chain.proceed(request);
        // Integer division truncates; for example 250,400,000 ns becomes 250ms. The time covers
        // the rest of the chain up to the response, not reading the body.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Logger.debug(mark + " <-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
