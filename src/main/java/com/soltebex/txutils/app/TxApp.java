/*
 * Deprecated abstract Application base whose onCreate only calls the platform's onCreate, and
 * which holds a static list of activity maps shared across the process.
 */
package com.soltebex.txutils.app;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Application基类
 */
@Deprecated
public abstract class TxApp extends Application {
    public static List<Map<String, Activity>> activityStack = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();

    }

}
