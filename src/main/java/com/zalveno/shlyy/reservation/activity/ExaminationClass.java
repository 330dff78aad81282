/*
 * Questionnaire hub that shows the user's name and avatar from the incoming map and routes four
 * entries. et_examsynthesize opens ExaminationChoose with dept_id 0. et_examspecialized and
 * et_examstart both open ExaminationChooseDept and are told apart by type. et_examhistory opens
 * ExaminationHistory with the work_id.
 */
package com.zalveno.shlyy.reservation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.reservation.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * <h2>问卷选择页面</h3>
 */
public class ExaminationClass extends SuperActionBarActivity {
	private LinearLayout et_examsynthesize;
	private LinearLayout et_examspecialized;
	private LinearLayout et_examstart;
	private LinearLayout et_examhistory;
	private CircleImageView et_head;
	private TextView et_username;

	@Override
	public int getLayoutId() {
		return R.layout.activity_examination_class;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(getString(R.string.examinationclass_title));
		et_examsynthesize = (LinearLayout) findViewById(R.id.et_examsynthesize);
		et_examspecialized = (LinearLayout) findViewById(R.id.et_examspecialized);
		et_examstart = (LinearLayout) findViewById(R.id.et_examstart);
		et_examhistory = (LinearLayout) findViewById(R.id.et_examhistory);
		et_username = (TextView) findViewById(R.id.et_username);
		et_head = (CircleImageView) findViewById(R.id.et_head);
		et_examsynthesize.setOnClickListener(this);
		et_examspecialized.setOnClickListener(this);
		et_examstart.setOnClickListener(this);
		et_examhistory.setOnClickListener(this);
		initData();
	}

	private void initData() {
		// Each view is filled only when its key is present. A missing avatar leaves et_head as the
		// layout defines it.
		if (map.get("name") != null) {
			et_username.setText(map.get("name").toString());
		}
		if (map.get("avatar") != null) {
			ImageLoader.getInstance().displayImage(map.get("avatar").toString(),
					et_head);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// These locals start null, so the start and history entries explicitly put null for a
		// missing value.
		String work_id = null;
		String name = null;
		param.put("com.zalveno.shlyy.common.model.constant.classType", ExaminationClass.class);
		switch (v.getId()) {
		case R.id.et_examsynthesize:
			// ExaminationChoose reads this dept_id back and forwards it to ExaminationTest.
			param.put("dept_id", "0");
			RedirectActivity.go(this, setBundle(param, ExaminationChoose.class));
			break;
		case R.id.et_examspecialized:
			param.put("dept_id", "1");
			// ExaminationChooseDept passes this type string on to its child fragment unchanged.
			param.put("type", "et_examspecialized");
			RedirectActivity.go(this, setBundle(param, ExaminationChooseDept.class));
			break;
		case R.id.et_examstart:
			// work_id and name are copied only when both exist. ExaminationChooseDept and
			// ExaminationStart apply the same pair rule.
			if (map.get("work_id") != null && map.get("name") != null) {
				work_id = map.get("work_id").toString();
				name = map.get("name").toString();
			}
			param.put("work_id", work_id);
			param.put("name", name);
			param.put("type", "et_examstart");
			RedirectActivity.go(this, setBundle(param, ExaminationChooseDept.class));
			break;
		case R.id.et_examhistory:
			// The history entry needs only work_id, and name is not sent.
			if (map.get("work_id") != null) {
				work_id = map.get("work_id").toString();
			}
			param.put("work_id", work_id);
			RedirectActivity.go(this, setBundle(param, ExaminationHistory.class));
			break;
		}
	}
}
