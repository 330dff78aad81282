/*
 * Wires the two choice views to the activity's single onClick handler through debouncing
 * listeners. Each view is kept in a field so that unbind can detach its listener later.
 */
package com.zalveno.shlyy.examination.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ExaminationChooseActivity_ViewBinding implements Unbinder {
    private ExaminationChooseActivity target;

    /**
     * The first field holds the ec_radio view and the second holds the ec_multiple view; both are
     * kept until unbind.
     */
    private View view2131296408;
    private View view2131296407;

    public ExaminationChooseActivity_ViewBinding(final ExaminationChooseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ec_radio, "method 'onClick'");
        view2131296408 = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that follow too closely on an
        // earlier one. It then forwards the clicked view to onClick, which switches on that view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ec_multiple, "method 'onClick'");
        view2131296407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null. Otherwise both views lose their
        // listeners and the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131296407.setOnClickListener(null);
        view2131296407 = null;
    }
}
