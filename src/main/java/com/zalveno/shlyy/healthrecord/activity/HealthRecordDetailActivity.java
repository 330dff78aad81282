/*
 * Loads the entries of one record and shows them through SuperSimpleAdapterActivity. createView
 * sets the title from key_1 and starts the request; handleResult then parses the reply into list
 * and binds it.
 */
package com.zalveno.shlyy.healthrecord.activity;

import com.zalveno.shlyy.common.activity.SuperSimpleAdapterActivity;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.healthrecord.model.HealthRecord;
import com.zalveno.shlyy.healthrecord.model.UrlParam;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The entries of one health record: key_1 is its time (the title), key_2 its id, both put by
 * HealthRecordFragment.
 */
public class HealthRecordDetailActivity extends SuperSimpleAdapterActivity<HealthRecord> {

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		// toString throws a NullPointerException if the map has no key_1 entry, so the caller must
		// supply it.
		title.setText(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		loadData();
	}

	private void loadData() {
		UrlParam url = new UrlParam();
		url.setAct("detail");
		url.setRtid(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString());
		// act "detail" and the record id from key_2 go into the request; the progress dialog is
		// shown before get so it covers the whole wait.
		httpTool = new HttpTool("http://hosdata.example/hostest/api/record.jsp", url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		// The anonymous TypeToken subclass keeps the List<HealthRecord> type at runtime, so Gson
		// builds HealthRecord objects rather than generic maps.
		list = GsonTool.fromJson(obj.toString(), new TypeToken<List<HealthRecord>>() {
		});
		// from is set before setAdapter is called, naming the keys name and title in that order.
		from = new String[] { "name", "title" };
		setAdapter();
		return true;
	}
}
