/*
 * Connects NewsDetailsActivity's four view fields to the views with matching ids inside a source
 * view, and clears those fields again on unbind.
 */
package com.zalveno.shlyy.news.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'newsTitle'", TextView.class);
    target.newsAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'newsAuthor'", TextView.class);
    target.newsContent = Utils.findRequiredViewAsType(source, R.id.webView, "field 'newsContent'", WebView.class);
    target.newsTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'newsTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // unbind works once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitle = null;
    target.newsAuthor = null;
    target.newsContent = null;
    target.newsTime = null;
  }
}
