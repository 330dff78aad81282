/*
 * Connects the details activity's progressbar and webView fields to views found by id in a source
 * view, and sets both fields back to null on unbind.
 */
package com.zalveno.shlyy.examination.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ExamHistoryDetailsActivity_ViewBinding implements Unbinder {
  private ExamHistoryDetailsActivity target;

  public ExamHistoryDetailsActivity_ViewBinding(ExamHistoryDetailsActivity target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.web_process, "field 'progressbar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ExamHistoryDetailsActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.webView = null;
  }
}
