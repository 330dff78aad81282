/*
 * Shows a server list of health records as title and name rows, and opens
 * HealthRecordDetailActivity for a tapped record, sending users who are not logged in to
 * LoginActivity first. initView prepares the dialog and the list, creates the main-thread handler,
 * then requests the list. The handler parses the reply into HealthRecord objects kept in
 * healthRecords. Row taps index that same list, so row order must match it.
 */
package com.zalveno.shlyy.healthrecord.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.model.BaseParam;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.healthrecord.activity.HealthRecordDetailActivity;
import com.zalveno.shlyy.healthrecord.activity.HealthRecordsActivity;
import com.zalveno.shlyy.healthrecord.model.HealthRecord;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.user.activity.LoginActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HealthRecordFragment extends SuperFragment implements
		AdapterView.OnItemClickListener {
	private FragmentActivity fa;
	/**
	 * The parsed reply is kept so that a tap at a given position can read that record's time and
	 * id.
	 */
	private List<HealthRecord> healthRecords;
	private TextView emptyView;
	private CustomListView listView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		fa = (FragmentActivity) activity;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.customlistview;
	}

	@Override
	protected void initView(View view) {
		pb = new ProgressBar(getActivity(), 0);
		listView = (CustomListView) view.findViewById(R.id.customlistview);
		listView.setOnItemClickListener(this);
		emptyView = (TextView) view.findViewById(R.id.empty);
		initHandler();
		loadData();
	}

	@Override
	protected void initHandler() {
		handler = new Handler(getActivity().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				pb.getProgressDialog().dismiss();
				healthRecords = GsonTool.fromJson(msg.obj.toString(),
						new TypeToken<List<HealthRecord>>() {
						});
				if (healthRecords != null && healthRecords.size() > 0) {
					// Each record becomes one map, so row i always shows record i. The from and to
					// arrays pair by index: title goes into service_result_name and name goes into
					// service_result_price.
					List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					for (int i = 0; i < healthRecords.size(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("title", healthRecords.get(i).getTitle());
						map.put("name", healthRecords.get(i).getName());
						list.add(map);
					}
					SimpleAdapter adapter = new SimpleAdapter(fa, list,
							R.layout.servicelist, new String[] { "title",
									"name" }, new int[] {
									R.id.service_result_name,
									R.id.service_result_price });
					listView.setAdapter(adapter);
				} else {
					// A null or empty result shows the empty view instead of an adapter.
					listView.setEmptyView(emptyView);
				}
			}
		};
	}

	private void loadData() {
		BaseParam url = new BaseParam();
		url.setAct("list");
		httpTool = new HttpTool("http://hosdata.example/hostest/api/record.jsp", url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When Tools.isLogin returns -1 for the current time, the user is sent to LoginActivity,
		// with TabActivity passed as the class type in the inherited param map.
		if (Tools.isLogin(new Date().getTime(), getActivity()) == -1) {
			param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
			RedirectActivity.go(getActivity(),
					setBundle(param, LoginActivity.class));
		} else {
			intent = new Intent(getActivity(), HealthRecordDetailActivity.class);
			// Otherwise, the tapped record's time and id go under key_1 and key_2 to
			// HealthRecordDetailActivity.
			param.put("com.zalveno.shlyy.common.model.constant.key_1", healthRecords.get(position).getTime());
			param.put("com.zalveno.shlyy.common.model.constant.key_2", healthRecords.get(position).getId());
			RedirectActivity.go(getActivity(),
					setBundle(param, HealthRecordDetailActivity.class));
		}
	}
}
