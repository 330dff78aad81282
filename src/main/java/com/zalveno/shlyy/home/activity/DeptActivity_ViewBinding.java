/*
 * Connects DeptActivity's view fields to views in the inflated layout, and later releases them.
 * The constructor fills the fields and unbind clears them, so unbind must come after construction
 * and only once.
 */
package com.zalveno.shlyy.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class DeptActivity_ViewBinding implements Unbinder {
    private DeptActivity target;

    public DeptActivity_ViewBinding(DeptActivity target, View source) {
        this.target = target;

        // Both lookups are required: a missing id or a view of another type fails at bind time
        // rather than leaving a null field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.r_viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.r_tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        DeptActivity target = this.target;
        // target is nulled on the first unbind, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
