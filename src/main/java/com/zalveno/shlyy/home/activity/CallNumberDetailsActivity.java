/*
 * Fetches the queue details for one number and branch passed in the intent and shows them in a
 * list. When the request fails or returns nothing, it shows an empty view instead. The details
 * list is created once and shared with the adapter, so onSuccess fills it in place and only
 * notifies the adapter. A note bar at the top can be hidden with its clear button.
 */
package com.zalveno.shlyy.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.home.adapter.CallNumberAdapter;
import com.zalveno.shlyy.home.model.CallNumberDetail;
import com.zalveno.shlyy.home.model.CallNumberResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class CallNumberDetailsActivity extends CancelNetWorkActivity {

	@BindView(R.id.callnd_listview)
	ListView listView;
	@BindView(R.id.title_note_content)
	TextView note_content;
	@BindView(R.id.title_note)
	RelativeLayout title_note;
	/**
	 * This is the same list instance the adapter holds; assigning a new list here would leave the
	 * adapter showing the old one.
	 */
	private List<CallNumberDetail> details = new ArrayList<>();
    private CallNumberAdapter adapter;

	@Override
	protected String getTitleText() {
		return getString(R.string.callnumd_title);
	}

	@Override
	public void initView() {
		note_content.setText(R.string.callnumd_title_note);
		adapter = new CallNumberAdapter(this, R.layout.callnumber_detail_item, details);
        listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		ParamsBuilder builder = ParamsBuilder.create();
		// key_1 and key_2 are the extras that CallNumberQueryActivity fills with the number and
		// the hospital value.
		builder.addParam("mzhm", getIntent().getStringExtra("key_1"));
		builder.addParam("branch", getIntent().getStringExtra("key_2"));
		ApiCall<CallNumberResult> call = ServiceFactory.getService(ApiService.class).getPatientQueue(builder.getParams());
		setRequest(call);
		call.enqueue(new NetworkCallback<CallNumberResult>(this) {

			@Override
			public void onSuccess(CallNumberResult result) {
				List<CallNumberDetail> list = result.getResult();
				// A null or empty result is handled like an error and shows the empty view.
				if (list == null || list.size() <= 0) {
					showEmptyView();
				} else {
					details.addAll(list);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onResultError(HttpResult obj) {
				showEmptyView();
			}
		});
	}

	/**
	 * The empty view is added beside the list, in its place, so the list can show it.
	 */
	private void showEmptyView() {
		View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
		((ViewGroup) listView.getParent()).addView(emptyView, listView.getLayoutParams());
		listView.setEmptyView(emptyView);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_call_number_details;
	}

	@OnClick({ R.id.title_note_clear })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_note_clear:
			title_note.setVisibility(View.GONE);
			break;
		}
	}

}
