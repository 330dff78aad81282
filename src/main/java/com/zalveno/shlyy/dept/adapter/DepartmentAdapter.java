/*
 * Binds each Department to a dept_item row through SuperAdapter's ViewHolder, putting the name in
 * the first text view and the summary in the second.
 */
package com.zalveno.shlyy.dept.adapter;

import android.content.Context;
import android.text.Html;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.dept.model.Department;

import java.util.List;

public class DepartmentAdapter extends SuperAdapter<Department> {

	public DepartmentAdapter(Context context, List<Department> list) {
		super(context, list);
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position) {
		viewHolder.mTextView_1.setText(list.get(position).getName());// 科室名称
		// Html.fromHtml renders the summary's tags as styled text instead of showing them
		// literally.
		viewHolder.mTextView_2.setText(Html.fromHtml(list.get(position).getSummary()));// 科室简介
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dept_item;
	}
}
