/*
 * Shows a list of DeptSmalll entries, one row each, in the department_item layout. The view holder
 * comes from SuperAdapter; this class names the layout and writes each entry's dept_name into the
 * holder's first text view.
 */
package com.zalveno.shlyy.reservation.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.reservation.model.DeptSmalll;

import java.util.List;

/**
 * 选择科系---右侧子科室适配器
 */
public class ExamChooseChildAdapter extends SuperAdapter<DeptSmalll> {

	public ExamChooseChildAdapter(Context context, List<DeptSmalll> objects) {
		super(context, objects);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.department_item;
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position) {
		viewHolder.mTextView_1.setText(list.get(position).getDept_name());
	}
}
