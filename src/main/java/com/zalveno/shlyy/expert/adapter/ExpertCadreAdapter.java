/*
 * Adapts a list of Dept to rows of R.layout.department_item, showing only each entry's dept_name;
 * the two overrides supply the row layout and fill one row.
 */
package com.zalveno.shlyy.expert.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.expert.model.Dept;

import java.util.List;

/**
 * Lists departments by name, for the department, expert and registration area pages.
 */
public class ExpertCadreAdapter extends SuperAdapter<Dept> {

	public ExpertCadreAdapter(Context context, List<Dept> objects) {
		super(context, objects);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.department_item;
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position) {
		// position indexes list directly, so it must lie within the list's size or list.get
		// throws.
		viewHolder.mTextView_1.setText(list.get(position).getDept_name());
	}
}
