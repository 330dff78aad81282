// Stand-in for the okhttputils library's LoggerInterceptor (com.zhy.http.okhttp.log), written for this
// project from its call sites: an okhttp interceptor that logs each request and response line.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs method, url, and the response code and message under the given tag. */
public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag == null || tag.isEmpty() ? "OkHttpUtils" : tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, "<-- " + response.code() + " " + response.message() + " " + request.url());
        return response;
    }
}
