package com.zalveno.shlyy.common.util;

import android.widget.ExpandableListView;

public class CollapseGroupTool {

	/**
	 * Collapses every group except groupPosition, so only one group stays open.
	 */
	public static void CollapseGroup(ExpandableListView listView, int groupPosition) {
		int count = listView.getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++) {
			if (i != groupPosition) {
				listView.collapseGroup(i);
			}
		}
	}
}
