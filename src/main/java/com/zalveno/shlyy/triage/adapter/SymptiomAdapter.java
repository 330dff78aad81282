/*
 * Renders each symptom as a two-line row showing its name and description.
 */
package com.zalveno.shlyy.triage.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.triage.model.Symptiom;

import java.util.List;

public class SymptiomAdapter extends SuperAdapter<Symptiom>
{
	public SymptiomAdapter(Context context, List<Symptiom> objects)
	{
		super(context, objects);
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position)
	{
		viewHolder.mTextView_1.setText(list.get(position).getName());
		viewHolder.mTextView_2.setText(list.get(position).getDescr());
	}

	@Override
	protected int getLayoutId()
	{
		// Reuses the department row layout, which provides the two text views filled above.
		return R.layout.dept_item;
	}

}
