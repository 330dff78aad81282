/*
 * Shows the logged-in user's doctors. createView wires the list and calls loadData, which sends
 * the user's token to DOCTOR_LIST inside an encrypted json parameter. handleResult turns the reply
 * into a Section list that backs both the adapter and item clicks. A click goes to LoginActivity
 * when Tools.isLogin reports -1, and otherwise to ExpertDetialActivity with the chosen Section.
 */
package com.zalveno.shlyy.reservation.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.UrlParam;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.expert.activity.ExpertDetialActivity;
import com.zalveno.shlyy.register.adapter.SectionAdapter;
import com.zalveno.shlyy.register.model.Section;
import com.zalveno.shlyy.user.activity.LoginActivity;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

/**
 * <h2>我的医生列表页</h3>
 */
public class DoctorListActivity extends SuperActionBarActivity implements
		AdapterView.OnItemClickListener {
	CustomListView listview;
	/**
	 * Filled by handleResult and indexed by onItemClick, so a row click reads from the same list
	 * the adapter shows.
	 */
	List<Section> sections;

	@Override
	public int getLayoutId() {
		return R.layout.customlistview;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		pb = new ProgressBar(this, 0);
		title.setText(R.string.mydoctor);
		listview = (CustomListView) findViewById(R.id.customlistview);
		listview.setOnItemClickListener(this);
		loadData();

	}

	private void loadData() {
		UrlParam url = new UrlParam();
		url.setToken(getcApp().getLoginUser().getToken());
		// The token map is turned into JSON and encrypted first. Only then is the map cleared and
		// refilled, so the request carries the encrypted json entry alone.
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		httpTool = new HttpTool(Constant.DOCTOR_LIST, url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		sections = GsonTool.fromJson(obj.toString(),
				new TypeToken<List<Section>>() {
				});
		if (sections != null && sections.size() > 0) {
			SectionAdapter adapter = new SectionAdapter(this, sections);
			listview.setAdapter(adapter);
		} else
			listview.setEmptyView(findViewById(R.id.empty));
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// This is put before the login check so both the login screen and the detail screen
		// receive it.
		param.put("com.zalveno.shlyy.common.model.constant.classType", DoctorListActivity.class);
		if (Tools.isLogin(new Date().getTime(), this) == -1) {
			RedirectActivity.go(this, setBundle(param, LoginActivity.class));
		} else {
			// The detail screen gets the whole Section object at the clicked position, with
			// activity set to register.
			param.put("com.zalveno.shlyy.common.model.constant.key_1", sections.get(position));
			param.put("activity", "register");
			RedirectActivity.go(this, setBundle(param, ExpertDetialActivity.class));
		}
	}
}
