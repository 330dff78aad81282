/*
 * Writes database messages to Logcat at debug level under tag TxDb, only while the db.manager
 * DbManager debug flag is on.
 */
package com.soltebex.txutils.db.log;

import android.util.Log;

import com.soltebex.txutils.db.manager.DbManager;

/**
 * 调试模式（DbManager.setDebug）下输出日志
 */
public class DbLogger {

    private static final String TAG = "TxDb";

    public static void log(String msg) {
        if (DbManager.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
