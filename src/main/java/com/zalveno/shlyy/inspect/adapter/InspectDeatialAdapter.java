/*
 * Expandable-list adapter over two maps keyed alike: groups supplies a Title header for each key,
 * and childs holds the Content rows beneath it. The constructor copies the group keys into a list,
 * so each position maps to a key in the LinkedHashMap's insertion order. Every lookup goes from
 * position to keys to map. Group views show name and result; child views label unit, reference and
 * flag, and print an empty value for null.
 */
package com.zalveno.shlyy.inspect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.inspect.model.Content;
import com.zalveno.shlyy.inspect.model.Title;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One group per inspection item (name and result); its children give unit, reference range and
 * flag.
 */
public class InspectDeatialAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<String> keys;
	private LinkedHashMap<String, Title> groups;
	private Map<String, List<Content>> childs;

	public InspectDeatialAdapter(Context context, LinkedHashMap<String, Title> groups, Map<String, List<Content>> childs) {
		this.context = context;
		this.groups = groups;
		this.childs = childs;
		// The key list is taken once. Keys added to groups later are not counted, and keys removed
		// later stay in the list, so getGroup then returns null for them.
		this.keys = new ArrayList<String>(groups.keySet());
	}

	@Override
	public int getGroupCount() {
		return keys.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A key with no child list reports zero children, so that group still shows but has no
		// rows to expand.
		List<Content> child = childs.get(keys.get(groupPosition));
		return child == null ? 0 : child.size();
	}

	@Override
	public Title getGroup(int groupPosition) {
		return groups.get(keys.get(groupPosition));
	}

	@Override
	public Content getChild(int groupPosition, int childPosition) {
		// The list view asks only for positions below getChildrenCount, which is zero when the
		// list is absent, so this lookup finds a list.
		return childs.get(keys.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids here are just positions, not identities, so they are declared unstable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.inspect_group, parent, false);
		}
		Title title = getGroup(groupPosition);
		((TextView) convertView.findViewById(R.id.inspect_group_name)).setText(title.getName());
		((TextView) convertView.findViewById(R.id.inspect_group_result)).setText(title.getResult());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.inspect_child, parent, false);
		}
		Content content = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.inspect_child_unit)).setText("单位：" + (content.getUnit() == null ? "" : content.getUnit()));
		((TextView) convertView.findViewById(R.id.inspect_child_reference)).setText("参考范围：" + (content.getReference() == null ? "" : content.getReference()));
		((TextView) convertView.findViewById(R.id.inspect_child_flag)).setText("提示：" + (content.getFlag() == null ? "" : content.getFlag()));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
