/*
 * Static Logcat helpers under tag TxUtils. String.valueOf turns a null message into "null".
 */
package com.soltebex.txutils.network.log;

import android.util.Log;

/**
 * 库内日志
 */
public class Logger {

    private static final String TAG = "TxUtils";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
