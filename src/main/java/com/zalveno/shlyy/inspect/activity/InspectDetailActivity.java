/*
 * Shows inspection results as an expandable list with one group per result item. The title text
 * comes from key_1 and the list of Content objects from key_2 of the passed map. Each non-null
 * Content becomes a group keyed by its name, holding a one-item child list with that same Content.
 * Expanding a group hands its position to CollapseGroupTool.
 */
package com.zalveno.shlyy.inspect.activity;

import android.widget.ExpandableListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.util.CollapseGroupTool;
import com.zalveno.shlyy.inspect.adapter.InspectDeatialAdapter;
import com.zalveno.shlyy.inspect.model.Content;
import com.zalveno.shlyy.inspect.model.Title;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InspectDetailActivity extends SuperActionBarActivity implements ExpandableListView.OnGroupExpandListener {
	private ExpandableListView expandableListView;
	private InspectDeatialAdapter adapter;
	private LinkedHashMap<String, Title> groups;
	private List<Content> contents,child;
	private Map<String, List<Content>> childs;
	private Content content;

	@Override
	public int getLayoutId() {
		return R.layout.inspectdetail;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		this.title.setText(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		this.contents = (List<Content>) map.get("com.zalveno.shlyy.common.model.constant.key_2");
		this.expandableListView = (ExpandableListView) findViewById(R.id.check_detail);
		// A null indicator removes the default expand arrow from the groups.
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnGroupExpandListener(this);
		// With no content list, no adapter is set and the list stays empty.
		if (contents != null) {
			this.groups = new LinkedHashMap<String, Title>();
			this.childs = new HashMap<String, List<Content>>();
			for (int i = 0; i < contents.size(); i++) {
				content = contents.get(i);
				if (content != null) {
					 child = new ArrayList<Content>();
					child.add(content);
					String title = content.getName();
					// A repeated name replaces the earlier entry in both maps. The LinkedHashMap
					// keeps that name's first position, so groups stay in input order.
					groups.put(title, new Title(content));
					childs.put(title, child);
				}
			}
			adapter = new InspectDeatialAdapter(this, groups, childs);
			expandableListView.setAdapter(adapter);
		}
	}
	

	@Override
	public void onGroupExpand(int groupPosition) {
		CollapseGroupTool.CollapseGroup(	expandableListView, groupPosition);
	}
}
