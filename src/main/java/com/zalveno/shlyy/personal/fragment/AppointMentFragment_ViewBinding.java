/*
 * Attaches AppointMentFragment's RecyclerView and SwipeRefreshLayout from the inflated root, and
 * clears both on unbind. ButterKnife.bind in onCreateView runs this constructor before initViews
 * uses the fields. The target reference doubles as a guard, so unbinding twice throws
 * IllegalStateException.
 */
package com.zalveno.shlyy.personal.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class AppointMentFragment_ViewBinding implements Unbinder {
  private AppointMentFragment target;

  public AppointMentFragment_ViewBinding(AppointMentFragment target, View source) {
    this.target = target;

    target.mrRecyclerView = Utils.findRequiredViewAsType(source, R.id.appoint_listview, "field 'mrRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.appoint_Refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppointMentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
