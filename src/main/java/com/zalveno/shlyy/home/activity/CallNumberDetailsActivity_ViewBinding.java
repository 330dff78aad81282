/*
 * Looks up the list, note bar and note text of a CallNumberDetailsActivity in a root view. Clicks
 * on the note clear button go to the activity's onClick, which hides the note bar.
 */
package com.zalveno.shlyy.home.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveno.shlyy.R;

public class CallNumberDetailsActivity_ViewBinding implements Unbinder {
	private CallNumberDetailsActivity target;

	/**
	 * Held only so unbind can remove the click listener.
	 */
	private View titleNoteClearView;

	public CallNumberDetailsActivity_ViewBinding(final CallNumberDetailsActivity target, View source) {
		this.target = target;

		View view;
		target.listView = Utils.findRequiredViewAsType(source, R.id.callnd_listview, "field 'listView'", ListView.class);
		target.title_note = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'title_note'", RelativeLayout.class);
		target.note_content = Utils.findRequiredViewAsType(source, R.id.title_note_content, "field 'note_content'", TextView.class);
		view = Utils.findRequiredView(source, R.id.title_note_clear, "method 'onClick'");
		titleNoteClearView = view;
		// The debouncing listener ignores a click that comes right after a handled one, so a quick
		// double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		CallNumberDetailsActivity target = this.target;
		// Throws on a second call, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listView = null;
		target.title_note = null;
		target.note_content = null;

		titleNoteClearView.setOnClickListener(null);
		titleNoteClearView = null;
	}
}
