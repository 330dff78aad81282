// Stand-in for the Tencent XG push SDK's XGPushManager (com.tencent.android.tpush), written for this project
// from its call sites. No push service exists here: it records what the app registers, sends nothing, and
// reports success with a token made on this device.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {

    /**
     * Intent extra (String, JSON) that stands for "this activity was opened by a click on a push
     * notification with this custom content"; onActivityStarted reports it once.
     */
    public static final String EXTRA_CUSTOM_CONTENT = "com.tencent.android.tpush.custom_content";

    private static String token;
    private static String account;
    private static boolean registered;

    private static synchronized String token() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    /** Binds this device to the account; the callback gets the device token. */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        XGPushManager.registered = true;
        if (callback != null) {
            callback.onSuccess(token(), 0);
        }
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        XGPushManager.account = null;
        XGPushManager.registered = false;
        if (callback != null) {
            callback.onSuccess(token(), 0);
        }
    }

    /**
     * The notification click that opened this activity, or null. It is taken from the
     * {@link #EXTRA_CUSTOM_CONTENT} extra of the activity's intent and removed there, so it is
     * reported once.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_CUSTOM_CONTENT)) {
            return null;
        }
        String content = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        intent.removeExtra(EXTRA_CUSTOM_CONTENT);
        return new XGPushClickedResult(content);
    }

    public static void onActivityStoped(Activity activity) {
    }
}
