/*
 * Lets the user pick one of two questionnaire types. Either choice opens ExaminationTest with type
 * 1 or 2 and the dept_id this screen received.
 */
package com.zalveno.shlyy.reservation.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.util.RedirectActivity;

/**
 * <h2>问卷开始类型选择页面</h3>
 */
public class ExaminationChoose extends SuperActionBarActivity {
	private LinearLayout ec_radio;
	private LinearLayout ec_multiple;

	@Override
	public int getLayoutId() {
		return R.layout.activity_examination_choose;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(getString(R.string.expertchoose_title));
		ec_radio = (LinearLayout) findViewById(R.id.ec_radio);
		ec_multiple = (LinearLayout) findViewById(R.id.ec_multiple);
		ec_radio.setOnClickListener(this);
		ec_multiple.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		param.put("com.zalveno.shlyy.common.model.constant.classType", ExaminationChoose.class);
		// dept_id is forwarded unchanged and stays null when the incoming map has no dept_id.
		// ExaminationClass puts 0 under dept_id before opening this screen.
		String dept_id = null;
		if (map.get("dept_id") != null) {
			dept_id = map.get("dept_id").toString();
		}
		// The two cases differ only in type. Any other clicked id opens no screen.
		switch (v.getId()) {
		case R.id.ec_radio:
			param.put("type", "1");
			param.put("dept_id", dept_id);
			RedirectActivity.go(this,
					setBundle(param, ExaminationTest.class));
			break;
		case R.id.ec_multiple:
			param.put("type", "2");
			param.put("dept_id", dept_id);
			RedirectActivity.go(this,
					setBundle(param, ExaminationTest.class));
			break;
		}
	}
}
