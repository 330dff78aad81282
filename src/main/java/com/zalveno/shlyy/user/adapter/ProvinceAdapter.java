package com.zalveno.shlyy.user.adapter;

import android.content.Context;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Wheel adapter over a list of names (the provinces, or the cities of one province).
 */
public class ProvinceAdapter extends AbstractWheelTextAdapter {
	private List<String> list;

	public ProvinceAdapter(Context context, List<String> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return list.get(index);
	}
}
