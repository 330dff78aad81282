/*
 * Shows the logged-in user's medication list and opens a detail screen for a tapped entry,
 * refreshing the login token first when needed. loadData requests Constant.MEDICATION with the
 * token packed into an encrypted json parameter. The shared handleResult callback serves two kinds
 * of reply, told apart by operType. The tapped position is kept in a field so doClick can resume
 * once the refresh reply arrives.
 */
package com.zalveno.shlyy.medication.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalveno.shlyy.common.activity.SuperSimpleAdapterActivity;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.Token;
import com.zalveno.shlyy.common.model.UrlParam;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.medication.model.Medication;
import com.zalveno.shlyy.user.activity.LoginActivity;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

public class MedicationActivity extends SuperSimpleAdapterActivity<Medication>{

	/**
	 * Must be set before each request, because handleResult reads it to decide which reply it
	 * received.
	 */
	private int operType = 0; // 0 常规业务  1 更新数据
	private int position;;
	@Override
	public void createView(int resource) {
		super.createView(resource);
		title.setText("我的用药");
		
		loadData();
	}

	private void loadData() {
		operType = 0;
		UrlParam url = new UrlParam();
		url.setToken(getcApp().getLoginUser().getToken());
		// The token map is serialized and encrypted, then the params are cleared so the request
		// carries only the json entry.
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		httpTool = new HttpTool(Constant.MEDICATION, url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		if(operType == 1){ //更新数据
			Token token = GsonTool.fromJson(obj.toString(), Token.class);
			if ("10000".equals(token.getCode())) {
				// After the refresh, the navigation deferred by the click listener is completed
				// with the saved position.
				LoginTool.refresh(this, token);
				doClick(position);
			} else { // 刷新 token 失败
				// Any code other than "10000" goes to LoginActivity with TabActivity as the
				// classType.
				LoginTool.refresh_fail(this);
				param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
				RedirectActivity.go(this, setBundle(param, LoginActivity.class));
			}
		}else{
			list = GsonTool.fromJson(obj.toString(),
					new TypeToken<List<Medication>>() {});
			// Names the time and name fields as the row columns used by setAdapter.
			from = new String[] { "time", "name" };
			setAdapter();
		}
		return true;
	}
	
	private void doClick(int position) {
		param.put("com.zalveno.shlyy.common.model.constant.classType", MedicationActivity.class);
		param.put("com.zalveno.shlyy.common.model.constant.key_1", list.get(position));
		RedirectActivity.go(this, setBundle(param, MedicationDetailActivity.class));
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// An isLogin result of -1 sends the user to LoginActivity, 1 starts a token
				// refresh, and any other value opens the detail directly.
				if (Tools.isLogin(new Date().getTime(), MedicationActivity.this) == -1) { // 未登入
					param.put("com.zalveno.shlyy.common.model.constant.classType",TabActivity.class);
					RedirectActivity.go(MedicationActivity.this, setBundle(param, LoginActivity.class));
				} else if (Tools.isLogin(new Date().getTime(),MedicationActivity.this) == 1) { // 登入失效,刷新
					// operType and position are stored before the refresh call so handleResult
					// takes the refresh branch and knows which row to open.
					operType = 1;
					MedicationActivity.this.position = position;
					LoginTool.refresh(getcApp().getLoginUser().getToken(), handler);
				}else { // 已登入且有效
					doClick(position);
				}
			}
		};
	}

}
