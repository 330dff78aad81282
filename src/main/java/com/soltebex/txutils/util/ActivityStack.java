/*
 * Process-wide list of live Activities behind a lazily created singleton. Adds and removes are
 * synchronized on the instance, so different threads may call them.
 */
package com.soltebex.txutils.util;

import android.app.Activity;

import java.util.LinkedList;

/**
 * 已创建的 Activity 栈，BaseTxActivity 在 onCreate 时加入、onDestroy 时移除
 */
public class ActivityStack {

    private static volatile ActivityStack instance;

    /**
     * Keeps insertion order, with the newest Activity last.
     */
    private final LinkedList<Activity> activities = new LinkedList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // No duplicate check, so adding the same Activity twice stores it twice.
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes the first occurrence only. An Activity that is absent leaves the list unchanged.
        activities.remove(activity);
    }
}
