/*
 * Creates Retrofit service proxies and caches them in static maps, so each interface is built once
 * per base url and client. getService and getServiceForUrl use TxCore's shared client. The
 * ForClient variants take a caller's client and keep their entries under a separate "@client" key,
 * so the two kinds never overwrite each other. An empty url falls back to the configured base url
 * in buildRetrofit, so TxCore must be initialised before the first lookup.
 */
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
     * Keyed by interface name and url, so each url gets its own instance. An instance for a
     * caller's client is kept with that client and rebuilt when another client is given. Plain
     * HashMaps, not synchronized.
     */
    private static HashMap<String, Object> serviceCache = new HashMap<>();
    private static HashMap<String, OkHttpClient> serviceClients = new HashMap<>();

    public static <T> T getService(Class<T> clazz) {
        return getServiceForUrl(clazz, "");
    }

    @SuppressWarnings("unchecked")
    public static <T> T getServiceForUrl(Class<T> clazz, String url) {
        // Entries here are never replaced, so a proxy built before a later TxCore.init keeps the
        // client it was created with.
        Object service = serviceCache.get(clazz.getName() + url);
        if (service == null) {
            service = buildRetrofit(TxCore.getInstance().getClient(), url).create(clazz);
            serviceCache.put(clazz.getName() + url, service);
        }
        return (T) service;
    }

    public static <T> T getServiceForClient(Class<T> clazz, OkHttpClient okHttpClient) {
        return getServiceForClientUrl(clazz, okHttpClient, "");
    }

    @SuppressWarnings("unchecked")
    public static <T> T getServiceForClientUrl(Class<T> clazz, OkHttpClient okHttpClient, String url) {
        if (okHttpClient == null) {
            throw new NullPointerException("client cannot be null");
        }
        String key = clazz.getName() + url + "@client";
        Object service = serviceCache.get(key);
        // The client check is by identity. A new but identically configured client still rebuilds
        // the proxy, and alternating between two clients rebuilds on every switch because only the
        // last one is kept per key.
        if (service == null || serviceClients.get(key) != okHttpClient) {
            service = buildRetrofit(okHttpClient, url).create(clazz);
            serviceCache.put(key, service);
            serviceClients.put(key, okHttpClient);
        }
        return (T) service;
    }

    public static Retrofit buildRetrofit(OkHttpClient client, String url) {
        // Retrofit asks call adapter factories in the order they are added, so the project's
        // ConverterFactory is tried before RxJava2's. Retrofit also requires the base url to end
        // in a slash.
        return new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(url) ? TxCore.getInstance().getConfig().getBaseUrl() : url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }
}
