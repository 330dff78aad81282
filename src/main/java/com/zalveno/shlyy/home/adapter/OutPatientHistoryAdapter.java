/*
 * Shows each saved outpatient search as its medical number and time, with no campus label. List
 * handling and actions come from SearchHistoryAdapter, and getItemClass names the model class it
 * works on.
 */
package com.zalveno.shlyy.home.adapter;

import android.content.Context;

import com.zalveno.shlyy.common.adapter.SearchHistoryAdapter;
import com.zalveno.shlyy.common.callback.HistoryActionListener;
import com.zalveno.shlyy.home.model.OutPatientSearchHistory;

import java.util.List;

/**
 * 门诊查询搜索历史记录适配器
 */
public class OutPatientHistoryAdapter extends SearchHistoryAdapter<OutPatientSearchHistory> {

	public OutPatientHistoryAdapter(Context context, List<OutPatientSearchHistory> items, HistoryActionListener listener) {
		super(context, items, listener);
	}

	@Override
	public void bindItem(ItemHolder holder, final OutPatientSearchHistory item, final int position) {
		holder.contentText.setText(item.getMedicalNume());
		holder.dateText.setText(item.getTime());
	}

	@Override
	public Class<OutPatientSearchHistory> getItemClass() {
		return OutPatientSearchHistory.class;
	}
}
