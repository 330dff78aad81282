/*
 * Lists the illnesses linked to one symptom, fetched page by page from the triage illness
 * endpoint. createView attaches a pull-to-load footer to the list and calls loadData for the first
 * page, and onLoad requests each later page when the user pulls up. Both requests answer through
 * the shared handler, which parses the reply, appends the items to symptioms (the list the adapter
 * was built on) and turns loading off once a page is short. The key_1 entry of the inherited map
 * is the symptom filter sent with every request.
 */
package com.zalveno.shlyy.triage.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.view.RefreshableView;
import com.zalveno.shlyy.triage.adapter.SickAdapter;
import com.zalveno.shlyy.triage.model.Symptiom;
import com.zalveno.shlyy.triage.model.UrlParam;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SickActivity extends SuperActionBarActivity implements RefreshableView.PullToLoadListener
{
	private UrlParam url = new UrlParam();
	
	private RefreshableView refreshableView;

	private List<Symptiom> symptioms = new ArrayList<Symptiom>();

	private ListView listview;

	/**
	 * Holds only the latest page received; onLoad reads its last item to build the next cursor.
	 */
	private List<Symptiom> result;

	private SickAdapter adapter;

	@Override
	public int getLayoutId()
	{
		return R.layout.canpulllistview;
	}

	@Override
	public void createView(int layoutId)
	{
		super.createView(layoutId);

		pb = new ProgressBar(this, 0);
		
		title.setText(R.string.sick);

		refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);

		listview = (ListView) findViewById(R.id.listview);

		// The footer is added before setAdapter and removed right after, because older Android
		// ListViews only accept a footer later if one was present when the adapter was set.
		listview.addFooterView(refreshableView.getFooterView());

		adapter = new SickAdapter(this, symptioms);

		listview.setAdapter(adapter);

		listview.removeFooterView(refreshableView.getFooterView());

		// Pull-down refresh is off; only pull-up loading is used.
		refreshableView.setNeedrefresh(false);

		refreshableView.setOnLoadListener(this);

		refreshableView.setNeedLoad(true);
		
		loadData();
	}

	@Override
	public void initHandler()
	{
		handler = new Handler(getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				pb.getProgressDialog().dismiss();
				if (msg.what == 0)
				{
					ToastTool.show(SickActivity.this, R.string.networkerro);

				} 
				else if (msg.what == 1)
				{
					// This local map is the parsed reply body and hides the inherited map field
					// that holds the symptom filter.
					HashMap<String, Object> map = GsonTool.fromJson(msg.obj.toString(),
						new TypeToken<HashMap<String, Object>>() {});

					result = GsonTool.fromJson(GsonTool.toString(map.get("ills")),
						new TypeToken<List<Symptiom>>() {});

					if (result != null && result.size() > 0)
					{
						symptioms.addAll(result);

						adapter.notifyDataSetChanged();

						listview.removeFooterView(refreshableView.getFooterView());

						refreshableView.setLoad(false);
						// A page with fewer than 30 items is taken as the last one, so loading
						// stops: 12 items turn it off, while exactly 30 leave it on.
						if (result.size() < 30)
							refreshableView.setNeedLoad(false);

					}  else
					{
						///没有数据，应为refresh不能提示已经是最后一条数据，而这时候要移除刷新栏和让刷新按钮不可用
						listview.removeFooterView(refreshableView.getFooterView());

						refreshableView.setLoad(false);
						refreshableView.setNeedLoad(false);

					}
				}
			}

		};
	}

	@Override
	public void onLoad()
	{
		// The cursor for the next page is the id of the last item already received, so a page
		// ending with id 57 sends maxId "57".
		url.setMaxId("" + result.get(result.size() - 1).getId());
		url.setSymptoms(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());

		httpTool = new HttpTool(Constant.TRIADE_ILL, url.toMap());

		httpTool.get(false, handler);

		// The request runs asynchronously, so the pull state closes at once and the handler
		// appends the results when they arrive.
		refreshableView.finishLoad();
	}
	
	private void loadData()
	{
		url.setSymptoms(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		
		httpTool = new HttpTool(Constant.TRIADE_ILL, url.toMap());

		pb.getProgressDialog().show();
		
		httpTool.get(false, handler);
		
	}
}
