/*
 * Stateless singleton. getInstance uses double-checked locking on a volatile field, so concurrent
 * first calls build only one instance.
 */
package com.soltebex.txutils.network.util;

/**
 * 网络帮助类单例，由 TxCore 持有
 */
public class ApiHelper {

    private static volatile ApiHelper instance;

    private ApiHelper() {
    }

    public static ApiHelper getInstance() {
        if (instance == null) {
            synchronized (ApiHelper.class) {
                if (instance == null) {
                    instance = new ApiHelper();
                }
            }
        }
        return instance;
    }
}
