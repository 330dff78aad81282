/*
 * Finds the expandable list and search box in the inflated view and assigns them to DeptFragment's
 * fields; unbind nulls both and throws IllegalStateException if called a second time.
 */
package com.zalveno.shlyy.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class DeptFragment_ViewBinding implements Unbinder {
    private DeptFragment target;

    public DeptFragment_ViewBinding(DeptFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has another type, naming the
        // field in the message.
        target.elvDept = Utils.findRequiredViewAsType(source, R.id.elv_dept, "field 'elvDept'", ExpandableListView.class);
        target.expert_search = Utils.findRequiredViewAsType(source, R.id.expert_search, "field 'expert_search'", EditText.class);
    }

    @Override
    public void unbind() {
        DeptFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elvDept = null;
        target.expert_search = null;
    }
}
