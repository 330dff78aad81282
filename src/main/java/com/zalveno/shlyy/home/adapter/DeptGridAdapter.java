/*
 * Shows a department's sub-departments as grid cells. The cells in the last row of three get a
 * different background. Each cell's first background is saved in initHolder and restored in
 * convert before the last-row check runs.
 */
package com.zalveno.shlyy.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.ListItemAdapter;
import com.zalveno.shlyy.common.utils.ViewHolder;
import com.zalveno.shlyy.home.model.Dept;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 科室网格适配器
 */
public class DeptGridAdapter extends ListItemAdapter<Dept.DeptsEntity> {

	/**
	 * Holds each cell's original background, saved when its holder is made. The weak keys let an
	 * entry go once its view is collected.
	 */
	private final Map<View, Drawable.ConstantState> backgrounds = new WeakHashMap<View, Drawable.ConstantState>();

	public DeptGridAdapter(Context context, int layoutId, List<Dept.DeptsEntity> items) {
		super(context, layoutId, items);
	}

	@Override
	public void convert(ViewHolder holder, final Dept.DeptsEntity s, int position) {
		// For example, 7 items leave one in the last row, so only the 7th cell changes. With 8
		// items, the 7th and 8th change. With 9 items, the 7th to 9th change.
		int count=items.size();
		int less=count%3;
		int num=position+1;
		// The saved background is restored first because a recycled cell may still hold the
		// last-row drawable from an earlier position.
		Drawable.ConstantState bg = backgrounds.get(holder.text);
		holder.text.setBackgroundDrawable(bg == null ? null : bg.newDrawable(holder.text.getResources()));
		if(less==0){
			if(count==num || count-1==num || count-2==num){
				holder.text.setBackgroundResource(R.drawable.dept_selector1);
			}
		}else if(less==1){
			if(count==num){
				holder.text.setBackgroundResource(R.drawable.dept_selector1);
			}
		}else if(less==2){
			if(count==num || count-1==num){
				holder.text.setBackgroundResource(R.drawable.dept_selector1);
			}
		}
		holder.text.setText(s.getDept_name());
	}

	@Override
	public void initHolder(ViewHolder holder, View view) {
		holder.text = (TextView) view.findViewById(android.R.id.text1);
		Drawable original = holder.text.getBackground();
		// A view with no background is stored as null, and convert then clears that view's
		// background.
		backgrounds.put(holder.text, original == null ? null : original.getConstantState());
	}

}
