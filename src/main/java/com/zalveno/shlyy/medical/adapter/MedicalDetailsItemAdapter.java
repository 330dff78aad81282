/*
 * Binds a list of MedicalReportItem records to list rows, one row per item showing name, result,
 * unit, reference range and abnormal info. getView inflates medical_itemlistview_item only when no
 * recycled row is given. It caches the row's five TextViews in a ViewHolderMedical stored as the
 * view's tag. On every call it then recolours four of them through setTextColor from the item's
 * abnormal flag and fills in the text.
 */
package com.zalveno.shlyy.medical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.medical.model.MedicalReportItem;

import java.util.ArrayList;
import java.util.List;

public class MedicalDetailsItemAdapter extends BaseAdapter {
	private Context context;
	private List<MedicalReportItem> list;
	
	public MedicalDetailsItemAdapter(Context context, List<MedicalReportItem> list) {
		super();
		this.context = context;
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing.
		this.list = (list == null ? new ArrayList<MedicalReportItem>() : list);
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
		// The row id is simply the position.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderMedical viewHolder;
		// Only a fresh row is inflated and searched; a recycled row reuses the holder saved in its
		// tag, so the tag must be set whenever a row is inflated.
		if(convertView==null) {
			viewHolder = new ViewHolderMedical();
			convertView = LayoutInflater.from(context).inflate(R.layout.medical_itemlistview_item, null);
			viewHolder.item_name = (TextView) convertView.findViewById(R.id.odi_item_name);
			viewHolder.result = (TextView) convertView.findViewById(R.id.odi_result);
			viewHolder.item_unit = (TextView) convertView.findViewById(R.id.odi_item_unit);
			viewHolder.refer_ranges = (TextView) convertView.findViewById(R.id.odi_refer_ranges);
			viewHolder.abnormal_info = (TextView) convertView.findViewById(R.id.odi_abnormal_info);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolderMedical) convertView.getTag();
		}
		// Colours are set in both branches because a recycled row may still carry the colour of
		// the item it showed before. Only the exact string "1" counts as abnormal; null or any
		// other value gets the normal colour.
		if("1".equals(list.get(position).getIs_abnormal())){
			setTextColor(context, viewHolder.result, 1);
			setTextColor(context, viewHolder.item_unit, 1);
			setTextColor(context, viewHolder.refer_ranges, 1);
			setTextColor(context, viewHolder.abnormal_info, 1);
		}else {
			setTextColor(context, viewHolder.result, 0);
			setTextColor(context, viewHolder.item_unit, 0);
			setTextColor(context, viewHolder.refer_ranges, 0);
			setTextColor(context, viewHolder.abnormal_info, 0);
		}
		// A null field shows as empty text after its label; for example, a null result shows only
		// "结果:".
		viewHolder.item_name.setText(list.get(position).getItem_name()==null?"":list.get(position).getItem_name());
		viewHolder.result.setText("结果:"+(list.get(position).getResult()==null?"":list.get(position).getResult()));
		viewHolder.item_unit.setText("单位:"+(list.get(position).getItem_unit()==null?"":list.get(position).getItem_unit()));
		viewHolder.refer_ranges.setText("范围:"+(list.get(position).getRefer_ranges()==null?"":list.get(position).getRefer_ranges()));
		viewHolder.abnormal_info.setText("异常:"+(list.get(position).getAbnormal_info()==null?"":list.get(position).getAbnormal_info()));
		return convertView;
	}
	
	/**
	 * 设置文字的颜色
	 * @param context　上下文
	 * @param view　文字控件
	 * @param type　是否异常，1：异常，0：正常
	 */
	public void setTextColor(Context context,TextView view,int type) {
		// Any type other than 1, not just 0, selects blue_color.
		if(type==1) {
			view.setTextColor(context.getResources().getColor(R.color.orange_color));
		}else {
			view.setTextColor(context.getResources().getColor(R.color.blue_color));
		}
	}
	
	
	public class ViewHolderMedical{
		TextView item_name;
		TextView result;
		TextView item_unit;
		TextView refer_ranges;
		TextView abnormal_info;
	}
}
