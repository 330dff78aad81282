/*
 * Fills one row of the queue call-number list from a CallNumberDetail, with six fields going to
 * six text views. initHolder runs once for each inflated row to find the views. convert runs on
 * every bind to set their text. The two methods must agree on which holder slot maps to which
 * view.
 */
package com.zalveno.shlyy.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.ListItemAdapter;
import com.zalveno.shlyy.common.utils.ViewHolder;
import com.zalveno.shlyy.home.model.CallNumberDetail;

import java.util.List;

/**
 * 排队叫号，叫号详情适配器
 */
public class CallNumberAdapter extends ListItemAdapter<CallNumberDetail> {

	public CallNumberAdapter(Context context, int layoutRid, List<CallNumberDetail> list) {
		super(context, layoutRid, list);
	}

	@Override
	public void convert(ViewHolder holder, final CallNumberDetail item, int position) {
		// Slots follow initHolder's order: text is the cusnum view, text2 mynum, text3 waitnum,
		// text4 outnum, text5 depatname and text6 desc.
		holder.text.setText(item.getPdhm());
		holder.text2.setText(item.getJzxh());
		holder.text3.setText(item.getNumber());
		holder.text4.setText(item.getMzbh());
		holder.text5.setText(item.getDlmc());
		holder.text6.setText(item.getDysm());
	}

	@Override
	protected void initHolder(ViewHolder holder, View view) {
		holder.text = (TextView) view.findViewById(R.id.callnumd_item_cusnum);
		holder.text2 = (TextView) view.findViewById(R.id.callnumd_item_mynum);
		holder.text3 = (TextView) view.findViewById(R.id.callnumd_item_waitnum);
		holder.text4 = (TextView) view.findViewById(R.id.callnumd_item_outnum);
		holder.text5 = (TextView) view.findViewById(R.id.callnumd_item_depatname);
		holder.text6 = (TextView) view.findViewById(R.id.callnumd_item_desc);
	}

}
