package com.zalveno.shlyy.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.zalveno.shlyy.common.callback.LoadingDialog;

/**
 * The loading dialog NetworkCallback shows while a request runs: onConfirm shows it, onCancel
 * dismisses it.
 */
public class DefaultLoadingDialog implements LoadingDialog {

    private ProgressDialog dialog;

    public DefaultLoadingDialog(Context context) {
        // A dialog needs an activity window; other contexts show nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("正在加载...");
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onConfirm() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onCancel() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window is already gone
            }
        }
    }
}
