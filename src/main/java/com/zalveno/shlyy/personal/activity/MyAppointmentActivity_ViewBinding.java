/*
 * Connects MyAppointmentActivity's ViewPager, TabLayout and note views to its layout, and forwards
 * clicks on the note's clear button to onClick with the clicked view. unbind sets the fields to
 * null, removes the click listener, and throws if called twice.
 */
package com.zalveno.shlyy.personal.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

/**
 * 我的预约界面视图绑定
 */

public class MyAppointmentActivity_ViewBinding implements Unbinder {
  private MyAppointmentActivity target;

  private View titleNoteClearView;

  public MyAppointmentActivity_ViewBinding(final MyAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.r_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.r_tabs, "field 'tabLayout'", TabLayout.class);
    target.note_content = Utils.findRequiredViewAsType(source, R.id.title_note_content, "field 'note_content'", TextView.class);
    target.title_note = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'title_note'", RelativeLayout.class);
    // The clear button has no field, only a click handler, so it is kept in titleNoteClearView
    // solely so the listener can be detached later.
    view = Utils.findRequiredView(source, R.id.title_note_clear, "method 'onClick'");
    titleNoteClearView = view;
    // Debouncing ignores a rapid second click on the clear button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.note_content = null;
    target.title_note = null;

    titleNoteClearView.setOnClickListener(null);
    titleNoteClearView = null;
  }
}
