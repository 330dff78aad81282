/*
 * Shows the details of a booking just made and offers to finish or to open the reservation list.
 * createView sets result code 5 for the calling schedule screen, then turns the Order passed under
 * key_1 into labelled rows. The reservation button checks login the same way the schedule screen
 * does. A token refresh answer comes back through handleResult, and it is the only response this
 * screen reads.
 */
package com.zalveno.shlyy.expert.activity;

import android.view.View;
import android.widget.Button;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperSimpleAdapterActivity;
import com.zalveno.shlyy.common.model.Token;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.expert.model.Order;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.reservation.activity.ReservationListActivity;
import com.zalveno.shlyy.navigate.model.ServiceAdapterModel;
import com.zalveno.shlyy.user.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ResultDisplayActivity extends
		SuperSimpleAdapterActivity<ServiceAdapterModel> {
	private Button complete, reservation;
	/**
	 * Passed to setResult; it matches the schedule screen's request code.
	 */
	private final int REQUEST_CODE = 5;

	@Override
	public int getLayoutId() {
		return R.layout.result_display;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		title.setText("预约成功");
		setResult(REQUEST_CODE);
		listview = (CustomListView) findViewById(R.id.display_list);
		complete = (Button) findViewById(R.id.complete);
		reservation = (Button) findViewById(R.id.reservation);
		complete.setOnClickListener(this);
		reservation.setOnClickListener(this);
		Order order = (Order) map.get("com.zalveno.shlyy.common.model.constant.key_1");
		HashMap<String, Object> result = Tools.toMap(order);
		from = new String[] { "project", "content" };
		resource = R.layout.service_detail;
		to = new int[] { R.id.service_project, R.id.service_content };
		// keys and project are parallel arrays, so entry i of the order map is shown under label
		// i; for example, "doctorName" appears under the doctor name label.
		String[] keys = { "SN", "clinicSerialNo", "sectionName", "doctorName",
				"fetchTime" };
		String[] project = { "订单号", "就诊序号", "挂号科室", "医生姓名", "取号时间" };
		list = new ArrayList<ServiceAdapterModel>();
		// An empty order map yields no rows. In a non-empty map, a missing key gives a row with
		// null content.
		for (int i = 0; result.size() > 0 && i < keys.length; i++) {
			list.add(new ServiceAdapterModel(project[i], result.get(keys[i])));
		}
		setAdapter();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// isBack is read after the superclass has handled the click; when it is set, the buttons
		// below do nothing.
		if (isBack) {
			return;
		}
		switch (v.getId()) {
		case R.id.complete:
			// Finishing reuses the back button's own click handling.
			back.performClick();
			break;
		case R.id.reservation:
			// -1 goes to login with this screen as classType, 1 refreshes the token and continues
			// in handleResult, and anything else opens the reservation list with the branch.
			if (Tools.isLogin(new Date().getTime(), this) == -1) {// 未登录
				param.put("com.zalveno.shlyy.common.model.constant.classType", ResultDisplayActivity.class);
				RedirectActivity
						.go(this, setBundle(param, LoginActivity.class));
			} else if (Tools.isLogin(new Date().getTime(), this) == 1) {// 需要刷新token
				LoginTool.refresh(getcApp().getLoginUser().getToken(), handler);
			} else {// 已登录
				param.put("com.zalveno.shlyy.common.model.constant.classType", ExpertScheduleActivity.class);
				param.put("branch", map.get("branch") == null ? null : map.get(
						"branch").toString());
				RedirectActivity.go(this,
						setBundle(param, ReservationListActivity.class));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleResult(Object obj) {
		// Only a token refresh is ever sent from this screen, so every response is parsed as a
		// Token. "10000" continues to the reservation list, and any other code sends the user to
		// login.
		Token token = GsonTool.fromJson(obj.toString(), Token.class);
		if ("10000".equals(token.getCode())) {
			LoginTool.refresh(ResultDisplayActivity.this, token);
			param.put("com.zalveno.shlyy.common.model.constant.classType", ExpertScheduleActivity.class);
			param.put("branch", map.get("branch") == null ? null : map.get(
					"branch").toString());
			RedirectActivity.go(this,
					setBundle(param, ReservationListActivity.class));
		} else {
			LoginTool.refresh_fail(this);
			param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
			RedirectActivity.go(this,
					setBundle(param, LoginActivity.class));
		}
		return true;
	}
}
