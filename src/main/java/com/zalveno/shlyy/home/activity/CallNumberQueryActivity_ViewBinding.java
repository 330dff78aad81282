/*
 * Binds the history list, number field and hospital label of a CallNumberQueryActivity from a root
 * view. Clicks on the hospital label and the query button both go to the activity's single
 * onClick. unbind nulls the fields and removes both listeners, and throws if called twice.
 */
package com.zalveno.shlyy.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class CallNumberQueryActivity_ViewBinding implements Unbinder {
	private CallNumberQueryActivity target;

	/**
	 * Kept only so unbind can remove their click listeners.
	 */
	private View hospitalView;
	private View queryButtonView;

	public CallNumberQueryActivity_ViewBinding(final CallNumberQueryActivity target, View source) {
		this.target = target;

		View view;
		target.historyListView = Utils.findRequiredViewAsType(source, R.id.history_listview, "field 'historyListView'", ListView.class);
		target.callnumberq_num = Utils.findRequiredViewAsType(source, R.id.callnumberq_num, "field 'callnumberq_num'", EditText.class);
		// One lookup serves both the field and the click binding, and castView then checks that
		// the view is a TextView.
		view = Utils.findRequiredView(source, R.id.callnumberq_hospital, "field 'callnumberq_hospital' and method 'onClick'");
		target.callnumberq_hospital = Utils.castView(view, R.id.callnumberq_hospital, "field 'callnumberq_hospital'", TextView.class);
		hospitalView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The query button has no field; the activity tells the two clicks apart by view id.
		view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
		queryButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		CallNumberQueryActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.historyListView = null;
		target.callnumberq_num = null;
		target.callnumberq_hospital = null;

		hospitalView.setOnClickListener(null);
		hospitalView = null;
		queryButtonView.setOnClickListener(null);
		queryButtonView = null;
	}
}
