/*
 * Only finds the list in the shared layout and gives it its empty view; it sets no adapter and
 * loads no data, so the screen always shows the empty view.
 */
package com.zalveno.shlyy.healthrecord.fragment;

import android.view.View;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.view.CustomListView;

public class SubscribeFormFragment extends SuperFragment {
	private CustomListView listView;

	@Override
	protected int getLayoutId() {
		return R.layout.customlistview;
	}

	@Override
	protected void initView(View view) { 
		listView=(CustomListView) view.findViewById(R.id.customlistview);
		listView.setEmptyView(view.findViewById(R.id.empty));
	}
}
