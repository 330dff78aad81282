/*
 * Receives a click at a group and child position, with its parent view group.
 */
package com.zalveno.shlyy.examination.listener;

import android.view.ViewGroup;

public interface PositionClickListener {
	void onPositionClick (int groupPosition, int childPosition, ViewGroup parent);
}
