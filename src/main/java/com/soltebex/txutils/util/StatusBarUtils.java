/*
 * Sets or clears the light-status-bar flag on an Activity's decor view on API 23 and above; on
 * older versions both methods do nothing.
 */
package com.soltebex.txutils.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标颜色：light 模式为深色图标（6.0 及以上），dark 模式为浅色图标
 */
public class StatusBarUtils {

    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps every other system UI flag already set, and setDarkMode clears only
            // this one bit with AND NOT.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
