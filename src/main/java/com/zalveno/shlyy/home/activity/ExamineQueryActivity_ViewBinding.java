/*
 * Connects ExamineQueryActivity's fields to layout views and routes four clickable views to its
 * onClick. These are the date and hospital fields, the query button and the note clear button. The
 * clickable views are kept in fields so unbind can detach their listeners before clearing
 * everything.
 */
package com.zalveno.shlyy.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class ExamineQueryActivity_ViewBinding implements Unbinder {
    private ExamineQueryActivity target;

    /**
     * These four fields exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View queryView;
    private View dateView;
    private View hospitalView;
    private View noteClearView;

    public ExamineQueryActivity_ViewBinding(final ExamineQueryActivity target, View source) {
        this.target = target;

        target.historyListView = Utils.findRequiredViewAsType(source, R.id.history_listview, "field 'historyListView'", ListView.class);
        target.exmineq_num = Utils.findRequiredViewAsType(source, R.id.exmineq_num, "field 'exmineq_num'", EditText.class);
        // The date view is looked up once and used twice, as the exmineq_date field and as a click
        // target. This is why it is found first and then cast.
        dateView = Utils.findRequiredView(source, R.id.exmineq_date, "field 'exmineq_date' and method 'onClick'");
        target.exmineq_date = Utils.castView(dateView, R.id.exmineq_date, "field 'exmineq_date'", TextView.class);
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap opens one picker rather than two.
        dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same target.onClick, which tells the views apart by
                // their id.
                target.onClick(v);
            }
        });
        hospitalView = Utils.findRequiredView(source, R.id.exmineq_hospital, "field 'exmineq_hospital' and method 'onClick'");
        target.exmineq_hospital = Utils.castView(hospitalView, R.id.exmineq_hospital, "field 'exmineq_hospital'", TextView.class);
        hospitalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.note_content = Utils.findRequiredViewAsType(source, R.id.title_note_content, "field 'note_content'", TextView.class);
        target.title_note = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'title_note'", RelativeLayout.class);
        // The query and note-clear buttons are bound only for their click, and no field receives
        // them.
        queryView = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
        queryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        noteClearView = Utils.findRequiredView(source, R.id.title_note_clear, "method 'onClick'");
        noteClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExamineQueryActivity target = this.target;
        // target becomes null on the first unbind, so a repeated call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyListView = null;
        target.exmineq_num = null;
        target.exmineq_date = null;
        target.exmineq_hospital = null;
        target.note_content = null;
        target.title_note = null;

        // Detaching each listener drops the reference it holds to target, so a view that outlives
        // the binding no longer keeps the activity reachable.
        dateView.setOnClickListener(null);
        dateView = null;
        hospitalView.setOnClickListener(null);
        hospitalView = null;
        queryView.setOnClickListener(null);
        queryView = null;
        noteClearView.setOnClickListener(null);
        noteClearView = null;
    }
}
