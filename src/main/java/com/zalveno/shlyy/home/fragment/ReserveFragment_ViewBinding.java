/*
 * Assigns the search box and RecyclerView from the inflated layout to ReserveFragment's fields;
 * unbind nulls both and throws IllegalStateException if called a second time.
 */
package com.zalveno.shlyy.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ReserveFragment_ViewBinding implements Unbinder {
    private ReserveFragment target;

    public ReserveFragment_ViewBinding(ReserveFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // naming the field in the message.
        target.expert_search = Utils.findRequiredViewAsType(source, R.id.expert_search, "field 'expert_search'", EditText.class);
        target.exp_listview = Utils.findRequiredViewAsType(source, R.id.exp_listview, "field 'exp_listview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReserveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expert_search = null;
        target.exp_listview = null;
    }
}
