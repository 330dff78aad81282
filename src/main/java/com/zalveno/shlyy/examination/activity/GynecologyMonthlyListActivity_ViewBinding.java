/*
 * Looks up the views of a GynecologyMonthlyListActivity inside a root view and stores them in the
 * activity's fields. Clicks on the note-clear view are routed to the activity's onClick, and
 * unbind undoes both steps.
 */
package com.zalveno.shlyy.examination.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.view.PinnedHeaderExpandableListView;

public class GynecologyMonthlyListActivity_ViewBinding implements Unbinder {
	private GynecologyMonthlyListActivity target;

	/**
	 * Kept so unbind can detach the click listener, since the activity has no field for this view.
	 */
	private View titleNoteClearView;

	public GynecologyMonthlyListActivity_ViewBinding(final GynecologyMonthlyListActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing or the view is of another type, so a
		// layout mismatch fails at bind time. The quoted string only names the binding in that
		// error.
		target.expandableListView = Utils.findRequiredViewAsType(source, R.id.gy_listview, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
		target.note_content = Utils.findRequiredViewAsType(source, R.id.title_note_content, "field 'note_content'", TextView.class);
		target.title_note = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'title_note'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.title_note_clear, "method 'onClick'");
		titleNoteClearView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		GynecologyMonthlyListActivity target = this.target;
		// A second unbind call throws, because target is set to null just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.expandableListView = null;
		target.note_content = null;
		target.title_note = null;

		titleNoteClearView.setOnClickListener(null);
		titleNoteClearView = null;
	}
}
