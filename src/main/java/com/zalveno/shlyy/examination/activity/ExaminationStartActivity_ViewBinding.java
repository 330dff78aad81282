/*
 * Looks up the progress bar and the WebView of an ExaminationStartActivity layout into its fields,
 * and unbind sets them back to null. A second unbind throws because target is already cleared.
 */
package com.zalveno.shlyy.examination.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ExaminationStartActivity_ViewBinding implements Unbinder {
    private ExaminationStartActivity target;

    public ExaminationStartActivity_ViewBinding(ExaminationStartActivity target, View source) {
        this.target = target;

        target.progressbar = Utils.findRequiredViewAsType(source, R.id.web_process, "field 'progressbar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ExaminationStartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.progressbar = null;
        target.webView = null;
    }
}
