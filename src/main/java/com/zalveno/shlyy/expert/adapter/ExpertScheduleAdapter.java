/*
 * Renders appointment pool slots as rows of R.layout.expert_schedule. Each row shows the time
 * range, the total and remaining numbers, and whether the slot can still be booked.
 */
package com.zalveno.shlyy.expert.adapter;

import android.content.Context;
import android.graphics.Color;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.expert.model.PoolInfo;

import java.util.List;

public class ExpertScheduleAdapter extends SuperAdapter<PoolInfo> {

	public ExpertScheduleAdapter(Context context, List<PoolInfo> objects) {
		super(context, objects);
	}

	@Override
	protected void displayView(ViewHolder viewHolder, int position) {
		PoolInfo poolInfo = list.get(position);
		viewHolder.mTextView_1.setText("时间："+poolInfo.getStartTime() + "~" + poolInfo.getEndTime());
		viewHolder.mTextView_2.setText("总号：" + poolInfo.getTotalNum());
		viewHolder.mTextView_3.setText("余号：" + poolInfo.getLeftNum());
		// The remaining count arrives as a string and is parsed. A value of 0 or below, such as
		// "0", marks the slot as taken with a gray label, and any positive value shows the black
		// register prompt.
		if (Integer.parseInt(poolInfo.getLeftNum()) <= 0) {
			viewHolder.mTextView_4.setText("状态：该时间段已被预约");
			viewHolder.mTextView_5.setText("不可预约");
			viewHolder.mTextView_5.setTextColor(Color.GRAY);
		} else {
			viewHolder.mTextView_4.setText("状态：该时间段可以预约");
			viewHolder.mTextView_5.setText(R.string.click_to_register);
			viewHolder.mTextView_5.setTextColor(Color.BLACK);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.expert_schedule;
	}

}
