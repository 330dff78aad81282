/*
 * Shows a doctor's introduction as rows of a label and a text. The first string is labeled as the
 * résumé and every later one as the specialty, and a null or empty string shows a no-information
 * text instead. Rows are inflated from R.layout.expert_item_1 once and then reused through a
 * holder kept in the view tag.
 */
package com.zalveno.shlyy.expert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;

import java.util.List;

/**
 * 专家详情显示简历和擅长
 */
public class ExpertIntroduceAdapter extends BaseAdapter {
	private Context context;
	private final List<String> list;

	public ExpertIntroduceAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InstroduceHolder instroduceHolder;
		if (convertView == null) {
			instroduceHolder = new InstroduceHolder();
			// Inflating with a null parent means the row's root layout parameters from the XML are
			// not applied against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.expert_item_1, null);
			instroduceHolder.js = (TextView) convertView.findViewById(R.id.js);
			instroduceHolder.expert_content = (TextView) convertView.findViewById(R.id.expert_content);
			convertView.setTag(instroduceHolder);
		} else {
			instroduceHolder = (InstroduceHolder) convertView.getTag();
		}

		// Only position 0 gets the résumé label and every other position gets the specialty label,
		// so the order of the list decides which label each text receives.
		if (position == 0) {
			instroduceHolder.js.setText("简历");
		} else {
			instroduceHolder.js.setText("擅长");
		}
		if (list.get(position) != null && !"".equals(list.get(position))) {
			instroduceHolder.expert_content.setText(list.get(position));
		} else {
			instroduceHolder.expert_content.setText("暂无信息");
		}
		return convertView;
	}

	/**
	 * Caches a row's two TextViews so that a recycled view skips findViewById.
	 */
	public class InstroduceHolder {
		TextView js;
		TextView expert_content;
	}
}
