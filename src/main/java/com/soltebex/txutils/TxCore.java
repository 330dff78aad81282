/*
 * Singleton that holds the active TxConfiguration and the shared OkHttpClient used by
 * ServiceFactory. init must run before anything reads the context, config or client. It builds
 * that client from the supplied or default builder, optionally with a disk cache, and then sets up
 * DbManager, the image loader and a separate 300-second-timeout client for OkHttpUtils downloads.
 * Calling init again replaces the config and client, but services already cached by ServiceFactory
 * keep the old client. Before init, getClient returns null and the config-based getters throw
 * NullPointerException.
 */
package com.soltebex.txutils;

import android.app.Application;
import android.content.Context;

import com.soltebex.txutils.db.manager.DbManager;
import com.soltebex.txutils.image.loader.ImageLoaderInitializer;
import com.soltebex.txutils.network.interceptor.CacheInterceptor;
import com.soltebex.txutils.network.interceptor.LogInterceptor;
import com.soltebex.txutils.network.interceptor.SignInterceptor;
import com.soltebex.txutils.network.util.ApiHelper;
import com.soltebex.txutils.network.log.Logger;
import com.soltebex.txutils.util.StorageUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Core singleton
 */

public class TxCore {

    public static final String TAG = "f";

    private static volatile TxCore instance;

    private ApiHelper apiHelper;
    private TxConfiguration config;

    private OkHttpClient okHttpClient;

    public static TxCore getInstance() {
        if (instance == null) {
            synchronized (TxCore.class) {
                if (instance == null) {
                    instance = new TxCore();
                }
            }
        }
        return instance;
    }

    public TxCore() {
        apiHelper = ApiHelper.getInstance();
    }

    public synchronized void init(TxConfiguration config) {
        this.config = config;
        OkHttpClient.Builder builder = config.getOkHttpBuilder();
        if (builder == null) {
            builder = createOkHttpBuilder(config);
        }
        if (config.isCacheEnabled()) {
            File file = StorageUtils.getDir("cache");
            // Without a cache directory, init stops here after storing the config. The shared
            // client stays as before (null on a first call), and DbManager, the image loader and
            // OkHttpUtils are not set up.
            if (file == null) return;
            Logger.error(file.getAbsolutePath());
            //50M缓存
            Cache cache = new Cache(file, 50 * 1024 * 1024);
            // The same interceptor is registered as both an application and a network interceptor.
            // It therefore sees each request before OkHttp's cache does, and each response as it
            // comes back from the network; 50 * 1024 * 1024 is 52,428,800 bytes.
            CacheInterceptor cacheInterceptor = new CacheInterceptor(this.config);
            builder.addNetworkInterceptor(cacheInterceptor);
            builder.addInterceptor(cacheInterceptor);
            builder.cache(cache);
            builder.retryOnConnectionFailure(true);
        }

        okHttpClient = builder.build();

        // The cast requires the configured context to be the Application itself; an Activity
        // context throws ClassCastException here.
        DbManager.init((Application) config.getContext());
        DbManager.setDebug(config.isDebug());

        if (config.getImageLoader() == null) {
            ImageLoaderInitializer.init(config.getContext());
        } else {
            TxImageManager.getInstance().setImageLoader(config.getImageLoader());
        }

        // A separate client for OkHttpUtils, with 300-second timeouts and none of the signing or
        // cache interceptors; FileHelper.downloadFile goes through it.
        com.zhy.http.okhttp.OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)
                .readTimeout(300L, TimeUnit.SECONDS)
                .addInterceptor(new com.zhy.http.okhttp.log.LoggerInterceptor(config.getContext().getString(R.string.tx_app_name)))
                .build());
    }

    public boolean isDebug() {
        return config.isDebug();
    }

    public Context getContext() {
        return config.getContext();
    }

    public ApiHelper getApiHelper() {
        return apiHelper;
    }

    public OkHttpClient getClient() {
        return okHttpClient;
    }

    public TxConfiguration getConfig() {
        return config;
    }

    public OkHttpClient.Builder createOkHttpBuilder(TxConfiguration config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String mark = config.getContext().getString(R.string.tx_app_name);
        // Application interceptors run in the order they are added, so the log interceptor sees
        // the request as the sign interceptor passes it on. Timeouts here are 180 seconds, against
        // 300 for uploads and downloads.
        builder.addInterceptor(new SignInterceptor(config))
                .addInterceptor(new LogInterceptor(mark, config.isDebug()))
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS);
        return builder;
    }
}
