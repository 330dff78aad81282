package com.zalveno.shlyy.user.activity;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;

/**
 * The service terms that registering asks the user to accept (text in layout protocol).
 */
public class ProtocolActivity extends SuperActionBarActivity {

	@Override
	public int getLayoutId() {
		return R.layout.protocol;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.protocol_title);
	}
}
