/*
 * Receives an action at a group and child position, with its view group.
 */
package com.zalveno.shlyy.examination.listener;

import android.view.ViewGroup;

public interface PositionActionListener {
	public void onPositionAction (int groupPosition, int childPosition, ViewGroup excel);
}
