/*
 * Wraps a ProgressDialog built with the caller's style, a fixed Loading message and no dismissal
 * on outside touch; callers show or dismiss it through getProgressDialog.
 */
package com.zalveno.shlyy.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

//显示progressDialog  
public class ProgressBar {
    private ProgressDialog pd;

    public ProgressBar(Context c, int s) {
        create(c, s);
    }

    private void create(Context c, int s) {
        pd = new ProgressDialog(c);
        pd.setProgressStyle(s);
        pd.setMessage("Loading....");
        pd.setCanceledOnTouchOutside(false);
    }

    public ProgressDialog getProgressDialog() {
        return pd;
    }
}
