/*
 * Shows each saved lab-test search as its medical number with an optional campus label, plus the
 * entry's time. The list and its actions come from SearchHistoryAdapter.
 */
package com.zalveno.shlyy.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zalveno.shlyy.common.adapter.SearchHistoryAdapter;
import com.zalveno.shlyy.common.callback.HistoryActionListener;
import com.zalveno.shlyy.home.model.InspectSearchHistory;

import java.util.List;

/**
 * 检验查询搜索历史记录适配器
 */
public class InspectHistoryAdapter extends SearchHistoryAdapter<InspectSearchHistory> {

	public InspectHistoryAdapter(Context context, List<InspectSearchHistory> items, HistoryActionListener listener) {
		super(context, items, listener);
	}

	@Override
	public void bindItem(ItemHolder holder, final InspectSearchHistory item, final int position) {
		// A hospital value of 1 or 3, with a non-empty hospital name, adds a label. Anything else
		// shows the number alone.
		String tag="";
		if (!TextUtils.isEmpty(item.getHospitalName())) {
			if(item.getHospitalValue()==1){
				tag="本部 ";
			}else if(item.getHospitalValue()==3){
				tag="北区 ";
			}
		}
		holder.contentText.setText(tag+item.getMedicalNume());
		holder.dateText.setText(item.getTime());
	}

	@Override
	public Class<InspectSearchHistory> getItemClass() {
		return InspectSearchHistory.class;
	}
}
