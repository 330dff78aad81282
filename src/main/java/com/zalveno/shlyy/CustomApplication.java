/*
 * Application subclass that sets up the TxCore library and then the crash-reporting SDK when the
 * process starts, and lazily holds one shared database builder for callers. onCreate runs
 * initTxConfig before initCrashReport. initTxConfig is public so that activities can rebuild the
 * TxCore configuration when they find it missing. The debug flag is a static field, starting true,
 * read and written only through its accessors.
 */
package com.zalveno.shlyy;

import android.content.Context;
import android.text.TextUtils;

import com.zalveno.shlyy.main.activity.LoginActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.soltebex.txutils.TxConfiguration;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.app.TxApp;
import com.soltebex.txutils.db.DbManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CustomApplication extends TxApp {

    /**
     * Process-wide flag reached through the static getter and setter below; it is not passed to
     * TxConfiguration, which is built with debug off.
     */
    private static boolean debugMode = true;
    /**
     * Lazily built database configuration shared by every caller of getDbConfig; it stays null
     * until the first call.
     */
    private static DbManager.Builder dbConfig;


    @Override
    public void onCreate() {
        super.onCreate();
        // TxCore is configured here, before any activity's onCreate runs, because
        // CancelNetWorkActivity expects TxCore.getInstance().getConfig() to be set.
        initTxConfig();
        initCrashReport();
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        CustomApplication.debugMode = debugMode;
    }

    // 初始化 异常统计组件 bugly
    private void initCrashReport() {
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploading is allowed only when the process name equals the package name, or when the
        // name could not be read. Example: a process named com.zalveno.shlyy:remote does not
        // upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 第三个参数为SDK调试模式开关
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Reads the process name from /proc/<pid>/cmdline and returns null on any failure. The file
     * pads with NUL characters, and trim removes them because it strips every char at or below
     * U+0020.
     */
    private String getProcessName(int pid) {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // readLine gives null for an empty file, and initCrashReport treats that null as the
            // main process.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed whether reading succeeded or not; a failure to close is only
            // printed.
            try {
                if (cmdlineReader != null) {
                    cmdlineReader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    public void initTxConfig() {
        TxConfiguration config = new TxConfiguration.Builder(this)
                .setDebug(false)
                .setAppKey("patient")
                .setAppSecret("1010")
                .setBaseUrl("http://api.service.example:18088/v2/")
                .setServiceClass(LoginActivity.class)
                .setColorPrimary(R.color.colorPrimary).build();
        // Replaces TxCore's configuration; CancelNetWorkActivity calls this again when it finds
        // the configuration null.
        TxCore.getInstance().init(config);
    }


    /**
     * synchronized so that two threads racing on first use build only one builder; the inner null
     * check repeats the one in getDbConfig for that reason.
     */
    private static synchronized void initDbConfig() {
        if (dbConfig == null) {
            dbConfig = new DbManager.Builder()
                    .setDbName("shistory.db")
                    .setDbVersion(1)
                    .setOpenListener(new DbManager.OpenListener() {
                        @Override
                        public void onOpen(DbManager db) {
                            // Write-ahead logging is switched on each time the database is opened,
                            // so reads can run alongside a write.
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    }).setUpgradeListener(new DbManager.UpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        }
                    });
        }
    }


    /**
     * Lock-free path: once dbConfig is set, callers return it without entering the synchronized
     * initDbConfig.
     */
    public static DbManager.Builder getDbConfig() {
        if (dbConfig == null)
            initDbConfig();
        return dbConfig;
    }
}
