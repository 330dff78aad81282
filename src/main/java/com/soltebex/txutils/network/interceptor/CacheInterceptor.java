package com.soltebex.txutils.network.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.soltebex.txutils.TxConfiguration;
import com.soltebex.txutils.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 联网读取缓存拦截器
 */
public class CacheInterceptor implements Interceptor {
    private Context context;
    /**
     * Read for every request, so configuration changes apply without rebuilding the interceptor.
     */
    private TxConfiguration callback;

    public CacheInterceptor(TxConfiguration callback) {
        this.context = callback.getContext();
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean isNetAvailable = NetworkUtils.isNetworkAvailable(context);
        // With network the request goes out normally and the response gets a public max-age. The
        // value comes from the request's cacheControl() when logging is enabled, otherwise from the retry
        // count.
        if (isNetAvailable) {
            Response response = chain.proceed(request);
            //有网情况下，缓存有效期（秒）
            String onlineCacheTimeSeconds;
            if (callback.isLogEnabled()) {
                int requestMaxAge = request.cacheControl().maxAgeSeconds();
                // maxAgeSeconds() is -1 when the request sets no max-age. It becomes "" and then
                // "0", giving "public, max-age=0".
                String tryTime = requestMaxAge < 0 ? "" : String.valueOf(requestMaxAge);
                if (TextUtils.isEmpty(tryTime)) {
                    tryTime = "0";
                }
                onlineCacheTimeSeconds = tryTime;
            } else {
                // Example: a retry count of 3 produces "public, max-age=3".
                onlineCacheTimeSeconds = String.valueOf(callback.getRetryCount());
            }
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" +
                            onlineCacheTimeSeconds)
                    .removeHeader("Pragma")
                    .build();
        } else if (callback.isShowDialog()) {
            //无网情况下，从缓存中读取
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            // With FORCE_CACHE and no cached entry, OkHttp answers with 504 instead of going to
            // the network.
            Response response = chain.proceed(request);
            //无网络时缓存的有效期（秒）
            int offlineCacheTimeMinutes = 60 * 60 * 24 * 28;
            // 60*60*24*28 = 2419200, and that number goes into max-stale as written.
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + offlineCacheTimeMinutes)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // No network and isShowDialog() false: the request goes on unchanged.
            return chain.proceed(request);
        }
    }

}
