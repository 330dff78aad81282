/*
 * Binds ReserveActivity's viewPager and tabLayout from the source view, with no click listeners,
 * and nulls both in unbind. A second unbind throws IllegalStateException because the target
 * reference is cleared on the first call.
 */
package com.zalveno.shlyy.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ReserveActivity_ViewBinding implements Unbinder {
  private ReserveActivity target;

  public ReserveActivity_ViewBinding(ReserveActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.r_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.r_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ReserveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
