/*
 * Drives an expandable list of departments. Each group header shows a department name, and its
 * single child row is a grid of that department's sub-departments. The grid uses DeptGridAdapter
 * and reports clicks back to this adapter. On a click, this adapter starts either an expert list
 * or a department detail screen, depending on type. It passes the sub-department's id, its name
 * and the keyword given at construction.
 */
package com.zalveno.shlyy.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.ServiceUtils;
import com.zalveno.shlyy.common.utils.ViewHolder;
import com.zalveno.shlyy.home.activity.DeptDetailActivity;
import com.zalveno.shlyy.home.activity.ExpertListActivity;
import com.zalveno.shlyy.home.model.Dept;

import java.util.List;

/**
 * 科室分组和网格适配器
 *
 */
public class DeptExpandAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {

	private List<Dept> depts;
	private LayoutInflater inflater;
	private Context context;
	private String keyword;
	/**
	 * A value of 1 opens ExpertListActivity on a grid click; every other value opens
	 * DeptDetailActivity.
	 */
	private int type;    //1:科室下专家列表   其他:科室详情

	public DeptExpandAdapter(Context context, List<Dept> depts,int type,String keyword) {
		inflater = ServiceUtils.getLayoutInflater(context);
		this.depts = depts;
		this.context=context;
		this.keyword=keyword;
		this.type=type;
	}

	@Override
	public int getGroupCount() {
		return depts.size();
	}

	/**
	 * Every group has exactly one child, the grid, however many sub-departments it holds.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return depts.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return depts.get(groupPosition).getDepts().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are positions, so they stay stable only while depts is not changed.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled header already carries its holder as a tag; only new views are inflated.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dept_group_item, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.tv_dept);
			convertView.setTag(holder);
		}
		holder.text.setText(depts.get(groupPosition).getDept_name());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dept_child_item, parent, false);
			holder.gridView = (GridView) convertView.findViewById(R.id.gv_dept);
			holder.text=(TextView)convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		}
		// A null or empty sub-department list shows the placeholder text instead of the grid. The
		// placeholder uses the same background the grid gives its last row.
		List<Dept.DeptsEntity> list_sc=depts.get(groupPosition).getDepts();
		if(list_sc==null || list_sc.size()==0){
			holder.text.setVisibility(View.VISIBLE);
			holder.gridView.setVisibility(View.GONE);
			holder.text.setBackgroundResource(R.drawable.dept_selector1);
			holder.text.setText("暂无数据");
		}else{
			holder.text.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.VISIBLE);
			// A new grid adapter is made on every bind, so a recycled child view always shows the
			// current group's sub-departments.
			DeptGridAdapter adapter = new DeptGridAdapter(context, R.layout.dept_item,list_sc);
			holder.gridView.setAdapter(adapter);
			// One listener serves every grid; onItemClick tells the grids apart through parent.
			holder.gridView.setOnItemClickListener(this);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Intent intent = new Intent();
		// The item comes from the grid that was clicked, so its position lies within that group's
		// sub-department list.
		Dept.DeptsEntity s=(Dept.DeptsEntity)parent.getItemAtPosition(position);
		intent.putExtra("key_1", s.getId());
		intent.putExtra("key_2", s.getDept_name());
		intent.putExtra("key_3",keyword);
		if(type==1){
			intent.setClass(context, ExpertListActivity.class);
		}else {
			intent.setClass(context, DeptDetailActivity.class);
		}
		context.startActivity(intent);
	}
}
