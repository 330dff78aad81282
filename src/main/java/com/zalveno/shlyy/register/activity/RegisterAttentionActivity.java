/*
 * Shows the registration notes: the attention layout titled note_for_register, with the
 * notes_for_registration string placed in its textview.
 */
package com.zalveno.shlyy.register.activity;

import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;

/**
 * 挂号须知
 * */
public class RegisterAttentionActivity extends SuperActionBarActivity {

	@Override
	public int getLayoutId() {
		return R.layout.attention;
	}

	@Override
	public void createView(int resource) {
		super.createView(resource);
		title.setText(R.string.note_for_register);
		TextView textView=(TextView) findViewById(R.id.textview);
		textView.setText(getString(R.string.notes_for_registration));
	}
}
