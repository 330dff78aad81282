// Stand-in for the Tencent Bugly SDK's CrashReport (com.tencent.bugly.crashreport), written for this project
// from its call sites. It records the settings the app gives and uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /** Settings for the crash report. */
    public static class UserStrategy {

        private final Context context;
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
            this.context = context;
        }

        /** Whether crashes of this process would be uploaded. */
        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }

    private static String appId;
    private static boolean debug;
    private static UserStrategy strategy;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        CrashReport.strategy = strategy;
    }
}
