/*
 * SuperAdapter subclass that shows each MedicalReport's title in the holder's first text view,
 * reusing the department_item row layout. The items inside each report are not displayed here.
 */
package com.zalveno.shlyy.medical.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.medical.model.MedicalReport;

import java.util.List;

/**
 * Lists the sections of a check report by title.
 */
public class MedicalDetailsAdapter extends SuperAdapter<MedicalReport> {

	public MedicalDetailsAdapter(Context context, List<MedicalReport> objects) {
		super(context, objects);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.department_item;
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position) {
		viewHolder.mTextView_1.setText(list.get(position).getTitle());
	}
}
