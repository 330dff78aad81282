/*
 * Wires ServiceChooseActivity to its layout. It finds each view by id, stores it in the activity's
 * package-visible fields, and routes clicks on three views to the activity's single onClick. The
 * constructor must run after the layout exists, or the required lookups throw. unbind undoes every
 * assignment and listener and may be called only once.
 */
package com.zalveno.shlyy.serviceprice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ServiceChooseActivity_ViewBinding implements Unbinder {
    private ServiceChooseActivity target;

    /**
     * Views kept here only so unbind can detach their click listeners later.
     */
    private View viewServiceType;
    private View viewTitleNoteClear;
    private View viewServiceSearch;

    public ServiceChooseActivity_ViewBinding(final ServiceChooseActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is absent from source. The quoted description
        // names the field or method in that error.
        target.service_name = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'service_name'", EditText.class);
        // Looked up as a plain View first, because it serves both as a field and as a click
        // target; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.service_type, "field 'service_type' and method 'onClick'");
        target.service_type = Utils.castView(view, R.id.service_type, "field 'service_type'", TextView.class);
        viewServiceType = view;
        // The debouncing listener filters rapid repeat taps before they reach onClick. All three
        // listeners forward to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.note_content = Utils.findRequiredViewAsType(source, R.id.title_note_content, "field 'note_content'", TextView.class);
        target.title_note = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'title_note'", RelativeLayout.class);
        // Found only to attach the listener; no field on the activity holds this view.
        view = Utils.findRequiredView(source, R.id.service_search, "method 'onClick'");
        viewServiceSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_note_clear, "method 'onClick'");
        viewTitleNoteClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceChooseActivity target = this.target;
        // A second unbind fails fast, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so any later call sees the bindings as gone.
        this.target = null;

        target.service_name = null;
        target.service_type = null;
        target.note_content = null;
        target.title_note = null;

        // Removing listeners stops the views from reaching the released activity through their
        // anonymous callbacks.
        viewServiceType.setOnClickListener(null);
        viewServiceType = null;
        viewServiceSearch.setOnClickListener(null);
        viewServiceSearch = null;
        viewTitleNoteClear.setOnClickListener(null);
        viewTitleNoteClear = null;
    }
}
