/*
 * Lists symptoms for one body part and gender, pages through the triage symptom endpoint and opens
 * the illness list for a tapped symptom. Gender and body part come from key_2 and key_1 of the
 * inherited map and are sent again with every request. loadData fetches the first page behind a
 * progress dialog, and onLoad fetches each later page using the last received id as its cursor.
 * The handler appends every page to symptioms, the adapter's list, and tells the user when nothing
 * is left to load.
 */
package com.zalveno.shlyy.triage.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.view.RefreshableView;
import com.zalveno.shlyy.triage.adapter.SymptiomAdapter;
import com.zalveno.shlyy.triage.model.Symptiom;
import com.zalveno.shlyy.triage.model.UrlParam;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SymptionActivity extends SuperActionBarActivity implements RefreshableView.PullToLoadListener, AdapterView.OnItemClickListener
{
	private UrlParam url = new UrlParam();
	
	private RefreshableView refreshableView;

	private List<Symptiom> symptioms = new ArrayList<Symptiom>();

	private ListView listview;

	private List<Symptiom> result;

	private SymptiomAdapter adapter;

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
		
		title.setText(R.string.symption);

		refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);

		listview = (ListView) findViewById(R.id.listview);
		
		listview.setOnItemClickListener(this);

		// The footer is added before setAdapter and removed after it, so the list can take the
		// loading footer later on older Android versions.
		listview.addFooterView(refreshableView.getFooterView());

		adapter = new SymptiomAdapter(this, symptioms);

		listview.setAdapter(adapter);

		listview.removeFooterView(refreshableView.getFooterView());

		refreshableView.setNeedrefresh(false);

		refreshableView.setOnLoadListener(this);

		refreshableView.setNeedLoad(true);
		
		loadData();
	}

	private void loadData()
	{
		url.setGender(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString());
		
		url.setBodypart(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		
		httpTool = new HttpTool(Constant.TRIADE_SYMPTOM, url.toMap());

		pb.getProgressDialog().show();
		
		httpTool.get(false, handler);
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
					ToastTool.show(SymptionActivity.this, R.string.networkerro);

				} 
				else if (msg.what == 1)
				{
					// The local map holds the parsed reply and hides the inherited map that
					// supplies the filters.
					HashMap<String, Object> map = GsonTool.fromJson(msg.obj.toString(),
						new TypeToken<HashMap<String, Object>>() {});

					result = GsonTool.fromJson(GsonTool.toString(map.get("symptoms")),
						new TypeToken<List<Symptiom>>() {});

					if (result != null && result.size() > 0)
					{
						// Fewer than 30 items marks the last page: the "over" toast shows and
						// pull-to-load is disabled, but the items are still appended below.
						if (result.size() < 30)
						{
							ToastTool.show(SymptionActivity.this,R.string.over);
							refreshableView.setNeedLoad(false);
						}

						symptioms.addAll(result);

						adapter.notifyDataSetChanged();

						listview.removeFooterView(refreshableView.getFooterView());

						refreshableView.setLoad(false);

					} else
					{
						// An empty or unparsable page also ends paging.
						ToastTool.show(SymptionActivity.this, R.string.over);
						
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
		// result is the last page received, so its final id is the point the server continues
		// from.
		url.setMaxId("" + result.get(result.size() - 1).getId());
		url.setGender(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString());
		url.setBodypart(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		
		httpTool = new HttpTool(Constant.TRIADE_SYMPTOM, url.toMap());

		httpTool.get(false, handler);

		// This closes as soon as the asynchronous request is sent; the handler fills the list
		// later.
		refreshableView.finishLoad();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// classType records this screen as the caller, and key_1 carries the tapped symptom's id,
		// which SickActivity sends as its symptom filter.
		param.put("com.zalveno.shlyy.common.model.constant.classType", SymptionActivity.class);
		param.put("com.zalveno.shlyy.common.model.constant.key_1",symptioms.get(position).getId());
		RedirectActivity.go(this, setBundle(param, SickActivity.class));
	}
}
