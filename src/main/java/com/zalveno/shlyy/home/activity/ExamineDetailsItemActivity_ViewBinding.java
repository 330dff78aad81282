/*
 * Connects ExamineDetailsItemActivity's expandable list to R.id.check_detail in the inflated
 * layout, and later releases it. The constructor binds the view and unbind clears it.
 */
package com.zalveno.shlyy.home.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ExamineDetailsItemActivity_ViewBinding implements Unbinder {
    private ExamineDetailsItemActivity target;

    public ExamineDetailsItemActivity_ViewBinding(ExamineDetailsItemActivity target, View source) {
        this.target = target;

        // A required lookup: a missing id or a non-ExpandableListView view fails at bind time.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.check_detail, "field 'expandableListView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        ExamineDetailsItemActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableListView = null;
    }
}
