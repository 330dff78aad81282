/*
 * Lists a doctor's visiting schedule, one row per entry, with the date, weekday, half-day,
 * department and booking status. An empty list still reports one row, and the view type turns that
 * row into the R.layout.empty placeholder. For that reason getCount, getItemViewType and
 * getViewTypeCount must stay in step.
 */
package com.zalveno.shlyy.expert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.util.TimeTool;
import com.zalveno.shlyy.expert.model.ExpertSchedules;

import java.util.List;

/**
 * 专家详情出诊时间适配器
 */

public class WorkTimeAdapter extends BaseAdapter {
	private Context context;
	private final List<ExpertSchedules> list;

	public WorkTimeAdapter(Context context, List<ExpertSchedules> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// An empty list still yields one row, the placeholder, which has no element behind it in
		// the list.
		return list.size() == 0 ? 1 : list.size();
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
		if (getItemViewType(position) == 1) {
			WorkHolder workHolder;
			if (convertView == null) {
				workHolder = new WorkHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.expert_item_2, null);
				workHolder.work_date = (TextView) convertView.findViewById(R.id.work_date);
				workHolder.expert_section = (TextView) convertView.findViewById(R.id.expert_section);
				workHolder.click_to_register = (TextView) convertView.findViewById(R.id.click_to_register);
				convertView.setTag(workHolder);
			} else {
				workHolder = (WorkHolder) convertView.getTag();
			}
			String time = "";
			String half = list.get(position).getHalf();
			// The half code picks the session label: "1" gives morning, "2" gives afternoon and
			// "3" gives full day. Any other value leaves the label empty, so the date line ends in
			// a trailing space.
			if ("1".equals(half)) {
				time = "上午";
			} else if ("2".equals(half)) {
				time = "下午";
			} else if ("3".equals(half)) {
				time = "全天";
			}
			// For example, half "2" produces the date, its weekday from TimeTool and the afternoon
			// label, separated by spaces.
			workHolder.work_date.setText(list.get(position).getDate() + " " + TimeTool.getDayOfWeek(list.get(position).getDate()) + " " + time);
			workHolder.expert_section.setText(list.get(position).getDept_name());
			String status = list.get(position).getWork_status();
			// Status "1" shows the suspended label and "2" shows the fully booked label, both in
			// red. Status "0" shows the black register prompt.
			if ("1".equals(status)) {
				workHolder.click_to_register.setText("停诊");
				workHolder.click_to_register.setTextColor(Color.RED);
			} else if ("2".equals(status)) {
				workHolder.click_to_register.setText("已约满");
				workHolder.click_to_register.setTextColor(Color.RED);
			} else if ("0".equals(status)) {
				workHolder.click_to_register.setText(R.string.click_to_register);
				workHolder.click_to_register.setTextColor(Color.BLACK);
			}
		} else {
			// The placeholder is inflated fresh each time and convertView is not reused.
			convertView = LayoutInflater.from(context).inflate(R.layout.empty, null);
		}
		return convertView;
	}

	/**
	 * With two types, the ListView never hands a placeholder view to the schedule branch, whose
	 * getTag cast expects a WorkHolder.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Returns 1 for schedule rows and 0 for the empty placeholder, based only on whether the list
	 * has data; both stay below getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {
		return list.size() > 0 ? 1 : 0;
	}

	public class WorkHolder {
		TextView work_date;
		TextView expert_section;
		TextView click_to_register;
	}

}
