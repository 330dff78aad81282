/*
 * Lists the sections returned for the id passed under key_1 and opens a tapped one in
 * ExpertDetialActivity. A search button hands the loaded list to SearchActivity. createView wires
 * the views and starts loadData. The reply comes back through handleResult, which stores sections
 * for both the click and search paths.
 */
package com.zalveno.shlyy.register.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SearchActivity;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.expert.activity.ExpertDetialActivity;
import com.zalveno.shlyy.register.adapter.SectionAdapter;
import com.zalveno.shlyy.register.model.Section;
import com.zalveno.shlyy.register.model.UrlParam;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 实时预约
 * 
 * */
public class SectionActivity extends SuperActionBarActivity implements AdapterView.OnItemClickListener{

	private CustomListView listview;
	private List<Section> sections;
	private ImageButton searchView;

	@Override
	public int getLayoutId() {
		return R.layout.customlistview;
	}

	@Override
	public void createView(int resource) {
		super.createView(resource);
		searchView = (ImageButton) findViewById(R.id.searchView);
		searchView.setVisibility(View.VISIBLE);
		searchView.setOnClickListener(this);
		// Created before loadData, which shows its dialog right away.
		pb = new ProgressBar(this,0);
		// The key_1 value serves both as the title and as the sid sent in the request.
		title.setText(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		listview = (CustomListView) findViewById(R.id.customlistview);
		listview.setOnItemClickListener(this);
		loadData();
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		// When the superclass sets isBack, this click is not handled further.
		if(isBack){
			return ;
		}
		if(v.getId()==R.id.searchView){
			param.put("com.zalveno.shlyy.common.model.constant.classType", SectionActivity.class);
			// sections is still null if search is tapped before the reply has arrived.
			param.put("com.zalveno.shlyy.common.model.constant.key_1", sections);
			param.put("com.zalveno.shlyy.common.model.constant.key_2","查找医生");
			RedirectActivity.go(this, setBundle(param,SearchActivity.class));
		}
	}

	private void loadData() {
		UrlParam url = new UrlParam();
		url.setSid(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		// The sid map is serialized and encrypted, then the params are cleared so the request
		// carries only the json entry.
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		HttpTool httpTool = new HttpTool(Constant.RESERVATION_EXPERT,url.toMap());
		pb.getProgressDialog().show();
		httpTool.get(handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		sections = GsonTool.fromJson(obj.toString(),
				new TypeToken<List<Section>>() {
				});
		// A null parse result shows the empty view instead of an adapter.
		if (sections != null) {
			SectionAdapter adapter = new SectionAdapter(this, sections);
			listview.setAdapter(adapter);
		} else {
			listview.setEmptyView(findViewById(R.id.empty));
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		param.put("com.zalveno.shlyy.common.model.constant.classType", SectionActivity.class);
		// The chosen Section goes under key_1, with activity set to register and this screen as
		// classType.
		param.put("com.zalveno.shlyy.common.model.constant.key_1", sections.get(position));
		param.put("activity", "register");
		RedirectActivity.go(this, setBundle(param, ExpertDetialActivity.class));
	}
}
