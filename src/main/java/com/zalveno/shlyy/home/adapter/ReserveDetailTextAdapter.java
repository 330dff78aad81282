/*
 * Lists the strings of the booking detail page, rendering each one as HTML.
 */
package com.zalveno.shlyy.home.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.ListItemAdapter;
import com.zalveno.shlyy.common.utils.ViewHolder;
import com.zalveno.shlyy.home.activity.ReserveDetailsActivity;

import java.util.List;

/**
 * 预约挂号文本列表
 */
public class ReserveDetailTextAdapter extends ListItemAdapter<String> {

	public ReserveDetailTextAdapter(ReserveDetailsActivity context, int layoutRid, List<String> list) {
		super(context, layoutRid, list);
	}
	
	@Override
	public void convert(ViewHolder holder, String s, int position) {
		// Html.fromHtml turns markup in the string into formatting, so tags are not shown as plain
		// characters.
		holder.text.setText(Html.fromHtml(items.get(position)));
	}
	
	@Override
	protected void initHolder(ViewHolder holder, View view) {
		holder.text = (TextView) view.findViewById(R.id.tv_content);

	}
}
