/*
 * Binds report names to list rows: getLayoutId names the row layout, and displayView writes the
 * name at a row's position into that row's first text view.
 */
package com.zalveno.shlyy.inspect.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;

import java.util.List;

/**
 * Lists the names of the reports found for one number and date.
 */
public class InspectProjectAdapter extends SuperAdapter<String> {

	public InspectProjectAdapter(Context context, List<String> objects) {
		super(context, objects);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.inspectproject;
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position) {
		// The name is shown as it is, with no trimming or formatting.
		viewHolder.mTextView_1.setText(list.get(position));
	}
}
