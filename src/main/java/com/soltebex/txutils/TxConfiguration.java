/*
 * Holds app-wide settings that are fixed at build time: base url, app key and secret, theme
 * colour, image loader, HTTP builder and the cache, log and retry flags. Values are set on the
 * Builder. build() fills in a default base url and refresh path, rejects a missing primary colour,
 * and then copies everything into final fields. TxCore.init reads the context, debug flag, HTTP
 * builder, cache flag and image loader, and ServiceFactory reads the base url when it is given
 * none. TxCore.init casts the context to Application, so the Builder must receive the application
 * context.
 */
package com.soltebex.txutils;

import android.content.Context;
import android.text.TextUtils;

import com.soltebex.txutils.image.ImageLoader;

import okhttp3.OkHttpClient;

/**
 * 应用级的配置
 */

public class TxConfiguration {

    private final boolean debug;
    private final Context context;

    private final String baseUrl;
    private final String appKey;
    private final String appSecret;
    private final String sessionKey;
    private final String refreshPath;
    private final String tokenHeader;

    /**
     * Filled from the Builder, where -1 marks "not set". Because -1 is also opaque white as an
     * ARGB int, that colour cannot be chosen and makes build() throw.
     */
    private final int colorPrimary;
    private final String statusBarMode;

    private final ImageLoader imageLoader;
    /**
     * When null, TxCore.init creates its own builder with signing and logging interceptors. When
     * supplied, TxCore uses it as is and, if caching is enabled, adds the cache interceptors to
     * this same object.
     */
    private final OkHttpClient.Builder okHttpBuilder;

    private final boolean cacheEnabled;
    private final boolean logEnabled;
    private final int retryCount;
    private final boolean showDialog;

    private final Class serviceClass;

    /**
     * Copies references, not contents: the context and the HTTP builder are the same objects the
     * Builder held.
     */
    public TxConfiguration(Builder builder) {
        this.debug = builder.debug;
        this.context = builder.context;

        this.baseUrl = builder.baseUrl;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.sessionKey = builder.sessionKey;
        this.refreshPath = builder.refreshPath;
        this.tokenHeader = builder.tokenHeader;

        this.colorPrimary = builder.colorPrimary;
        this.statusBarMode = builder.statusBarMode;

        this.imageLoader = builder.imageLoader;
        this.okHttpBuilder = builder.okHttpBuilder;

        this.cacheEnabled = builder.cacheEnabled;
        this.logEnabled = builder.logEnabled;
        this.retryCount = builder.retryCount;
        this.showDialog = builder.showDialog;

        this.serviceClass =builder.serviceClass;
    }

    public boolean isDebug() {
        return debug;
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getRefreshPath() {
        return refreshPath;
    }

    public String getTokenHeader() {
        return tokenHeader;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public String getStatusBarMode() {
        return statusBarMode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public OkHttpClient.Builder getOkHttpBuilder() {
        return okHttpBuilder;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Class getServiceClass() {
        return serviceClass;
    }

    /**
     * Starting values: logging on; debug, caching and dialogs off; zero retries.
     */
    public static class Builder {

        private boolean debug = false;
        private Context context;

        private String baseUrl;
        private String appKey;
        private String appSecret;
        private String sessionKey;
        private String refreshPath;
        private String tokenHeader;

        private int colorPrimary = -1;
        private String statusBarMode;

        private ImageLoader imageLoader;
        private OkHttpClient.Builder okHttpBuilder;

        private boolean cacheEnabled = false;
        private boolean logEnabled = true;
        private boolean showDialog = false;
        private int retryCount = 0;
        private Class serviceClass;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setColorPrimary(int colorPrimary) {
            this.colorPrimary = colorPrimary;
            return this;
        }

        public Builder setStatusBarMode(String statusBarMode) {
            this.statusBarMode = statusBarMode;
            return this;
        }

        public Builder setServiceClass(Class serviceClass) {
            this.serviceClass = serviceClass;
            return this;
        }

        /**
         * validate() runs first and may write baseUrl and refreshPath on this Builder, so a
         * Builder reused after build() keeps those filled-in defaults.
         */
        public TxConfiguration build() {
            validate();
            return new TxConfiguration(this);
        }

        private void validate() {
            // A null or empty base url is replaced by the built-in default. Any url given must end
            // in a slash for Retrofit to accept it in ServiceFactory.buildRetrofit.
            if (TextUtils.isEmpty(baseUrl)) {
                baseUrl = "http://demoapi.example:18088/v2/";
            }
            if (TextUtils.isEmpty(refreshPath)) {
                refreshPath = "token/refresh";
            }
            // An int cannot be null, so the check is against the -1 starting value; any other
            // value, including 0, passes.
            if (colorPrimary == -1) {
                throw new NullPointerException("colorPrimary cannot be null. Did you forget to set colorPrimary in TxConfiguration?");
            }
        }
    }
}
