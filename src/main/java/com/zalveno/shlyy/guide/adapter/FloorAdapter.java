/*
 * Adapts a list of Build entries to rows of R.layout.floor_item, putting each entry's getFloor()
 * text in the first text view and getDesc() in the second.
 */
package com.zalveno.shlyy.guide.adapter;

import android.content.Context;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.navigate.model.Build;

import java.util.List;

/**
 * Lists the floors of one building with the departments on each.
 */
public class FloorAdapter extends SuperAdapter<Build> {

	public FloorAdapter(Context context, List<Build> objects) {
		super(context, objects);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.floor_item;
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position) {
		// Both lines read the same list entry; position must lie within the list's size or
		// list.get throws.
		viewHolder.mTextView_1.setText(list.get(position).getFloor());
		viewHolder.mTextView_2.setText(list.get(position).getDesc());
	}
}
