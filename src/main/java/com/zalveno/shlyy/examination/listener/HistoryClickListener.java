/*
 * Receives a history click by group and child position, with its parent.
 */
package com.zalveno.shlyy.examination.listener;

import android.view.ViewGroup;

public interface HistoryClickListener {
	void historyClick (int groupPosition, int childPosition, ViewGroup parent);
}
