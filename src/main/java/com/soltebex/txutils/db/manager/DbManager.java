/*
 * Static holder for the Application used to open databases and the debug flag read by DbLogger.
 * Both stay unset (null, false) until init and setDebug are called.
 */
package com.soltebex.txutils.db.manager;

import android.app.Application;

/**
 * 数据库模块的全局设置：应用（打开数据库用）和调试开关，由 TxCore.init 设置
 */
public class DbManager {

    private static Application application;
    private static boolean debug;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
