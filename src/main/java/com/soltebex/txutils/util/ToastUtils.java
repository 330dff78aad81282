/*
 * Shows short toasts; every entry point ends in showToastInContext, which silently drops a null
 * context or empty text.
 */
package com.soltebex.txutils.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.soltebex.txutils.TxCore;

public class ToastUtils {

    /**
     * Uses the context configured in TxCore. Empty messages are not shown.
     */
    public static void showToast(String msg) {
        showToastInContext(TxCore.getInstance().getContext(), msg);
    }

    public static void showToastInContext(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        // context must not be null here, since getString runs before showToastInContext can check
        // it.
        showToastInContext(context, context.getString(resId));
    }

    public static void show(Context context, int resId) {
        // Same as showToastRes.
        showToastRes(context, resId);
    }
}
