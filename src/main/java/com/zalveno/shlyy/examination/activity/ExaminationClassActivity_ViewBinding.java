/*
 * Wires an ExaminationClassActivity layout to the activity. The constructor looks up the user name
 * text and the head image into the activity's fields, and attaches a debouncing click listener to
 * five exam entry views, each forwarding to the activity's single onClick method. The five
 * clickable views are kept in fields so that unbind can detach their listeners later. unbind may
 * be called once after construction; a second call throws because the target reference has already
 * been cleared.
 */
package com.zalveno.shlyy.examination.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ExaminationClassActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how unbind detects it has already run.
     */
    private ExaminationClassActivity target;

    private View examSynthesizeView;
    private View examSpecializedView;
    private View examStartView;
    private View examHistoryView;
    private View examGynecologyView;

    public ExaminationClassActivity_ViewBinding(final ExaminationClassActivity target, View source) {
        this.target = target;

        View view;
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", TextView.class);
        target.et_head = Utils.findRequiredViewAsType(source, R.id.et_head, "field 'et_head'", ImageView.class);
        // The Required lookups throw when the id is absent from the layout, using the given
        // description in the message. Each stored view is therefore non-null when unbind detaches
        // it.
        view = Utils.findRequiredView(source, R.id.et_examsynthesize, "method 'onClick'");
        examSynthesizeView = view;
        // DebouncingOnClickListener suppresses repeated taps in quick succession. All five
        // listeners call the same target.onClick, which must tell the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_examspecialized, "method 'onClick'");
        examSpecializedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_examstart, "method 'onClick'");
        examStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_examhistory, "method 'onClick'");
        examHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_examgynecology, "method 'onClick'");
        examGynecologyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first while the activity's fields are still reset
        // below.
        ExaminationClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the clean-up, so any repeated unbind hits the exception above.
        this.target = null;

        target.et_username = null;
        target.et_head = null;

        // Removing the listeners drops the anonymous objects that hold the activity, so these
        // views no longer reach it.
        examSynthesizeView.setOnClickListener(null);
        examSynthesizeView = null;
        examSpecializedView.setOnClickListener(null);
        examSpecializedView = null;
        examStartView.setOnClickListener(null);
        examStartView = null;
        examHistoryView.setOnClickListener(null);
        examHistoryView = null;
        examGynecologyView.setOnClickListener(null);
        examGynecologyView = null;
    }
}
