package com.soltebex.txutils;

import android.text.TextUtils;

import com.soltebex.txutils.network.ConverterFactory;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    /**
     * Keyed by interface name only: the first call fixes the base URL and client for that
     * interface. Later calls with a different url or client get the cached instance. Plain
     * HashMap, not synchronized.
     */
    private static HashMap<String, Object> serviceCache = new HashMap<>();

    public static <T> T getService(Class<T> clazz) {
        // An empty url means the configured base URL.
        return getServiceForUrl(clazz, "");
    }

    @SuppressWarnings("unchecked")
    public static <T> T getServiceForUrl(Class<T> clazz, String url) {
        Object service = serviceCache.get(clazz.getName());
        if (service == null) {
            // Needs TxCore.init to have run, since both the client and the fallback base URL come
            // from it.
            service = buildRetrofit(TxCore.getInstance().getClient(), url).create(clazz);
            serviceCache.put(clazz.getName(), service);
        }
        return (T) service;
    }

    public static <T> T getServiceForClient(Class<T> clazz, OkHttpClient okHttpClient) {
        return getServiceForClientUrl(clazz, okHttpClient, "");
    }

    @SuppressWarnings("unchecked")
    public static <T> T getServiceForClientUrl(Class<T> clazz, OkHttpClient okHttpClient, String url) {
        // The client is checked even on a cache hit, where it is then ignored.
        if (okHttpClient == null) {
            throw new NullPointerException("client cannot be null");
        }
        Object service = serviceCache.get(clazz.getName());
        if (service == null) {
            service = buildRetrofit(okHttpClient, url).create(clazz);
            serviceCache.put(clazz.getName(), service);
        }
        return (T) service;
    }

    public static Retrofit buildRetrofit(OkHttpClient client, String url) {
        return new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(url) ? TxCore.getInstance().getConfig().getBaseUrl() : url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }
}
