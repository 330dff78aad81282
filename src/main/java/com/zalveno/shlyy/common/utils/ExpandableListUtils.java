/*
 * Collapses every group of an ExpandableListView except the one at groupPosition, so at most that
 * group stays open. A groupPosition outside the range collapses them all.
 */
package com.zalveno.shlyy.common.utils;

import android.widget.ExpandableListView;

public class ExpandableListUtils {

    public static void collapseOthers(ExpandableListView listView, int groupPosition) {
        int total = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < total; i++) {
            if (groupPosition == i)
                continue;
            listView.collapseGroup(i);
        }
    }
}
