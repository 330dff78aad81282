/*
 * Loads a department's experts into a ListView and filters them in place as the user types,
 * matching either each doctor's name or a spelling string built for that name. handleResult stores
 * the loaded list and calls refalshList, which snapshots it into searchList and a parallel
 * spellList before the adapter is attached. The search watcher then refills the loaded list from
 * that snapshot. Tapping a row opens ExpertDetialActivity with the tapped doctor and the same
 * "activity" source.
 */
package com.zalveno.shlyy.expert.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.PinYin;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.expert.adapter.ExpertAdapter;
import com.zalveno.shlyy.expert.model.ExpertDoctor;
import com.zalveno.shlyy.expert.model.Experts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertList extends SuperActionBarActivity implements
		AdapterView.OnItemClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.activity_expert_list;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		super.title.setText(R.string.expertlist_title);
		listview = (ListView) findViewById(R.id.listview);
		expert_search = (EditText) findViewById(R.id.expert_search);
		expert_search.addTextChangedListener(new ContentChange());
		// dept_id stays null when no "dept_id" is given, and that null is then sent as the id.
		if (null != map.get("dept_id"))
			dept_id = map.get("dept_id")
					.toString();
		listview.setOnItemClickListener(this);
		loadData();
	}

	private void loadData() {
		pb = new ProgressBar(ExpertList.this,0);
		Map<String, Object> pMap = new HashMap<String, Object>();
		pMap.put("hospital", "1010");
		pMap.put("id", dept_id);
		// "expert" and "register" use different URLs, and only "register" adds branch to the
		// parameters before they are serialized and passed through Encrpt.encryptStr.
		if ("expert".equals(map.get("activity").toString())) {
			String json = Encrpt.encryptStr(GsonTool.toString(pMap));
			pMap.clear();
			pMap.put("json", json);
			httpTool = new HttpTool(Constant.EXPERTDOCTOR_LIST, pMap);
		} else if ("register".equals(map.get("activity").toString())) {
			pMap.put("branch",
					map.get("branch") == null ? null : map.get("branch")
							.toString());
			String json = Encrpt.encryptStr(GsonTool.toString(pMap));
			pMap.clear();
			pMap.put("json", json);
			httpTool = new HttpTool(Constant.RESERVATION_DOCTORLIST, pMap);
		}
		pb.getProgressDialog().show();
		httpTool.get(true, handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		if (obj != null) {
			Experts experts = GsonTool.fromJson(obj.toString(), Experts.class);
			list = experts.getExperts();
			if (list != null) {
				// The snapshot must be taken before any filtering, because filtering clears list
				// and searchList then holds the full result.
				refalshList();
				adapter = new ExpertAdapter(this, list);
				listview.setAdapter(adapter);
			} else
				listview.setEmptyView(findViewById(R.id.empty));
		} else
			listview.setEmptyView(findViewById(R.id.empty));
		return true;
	}

	public class ContentChange implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// nothing to filter until the list has been loaded
			if (list == null || adapter == null)
				return;
			String search = s.toString();
			searchAfterList.clear();
			if (search.length() > 0) {
				// spellList.get(i) belongs to searchList.get(i), since refalshList builds both in
				// the same order. Typed text t keeps doctor i when the name or that spelling
				// contains t, matched with case-sensitive indexOf.
				for (int i = 0; i < searchList.size(); i++) {
					if (searchList.get(i).getName().indexOf(search) >= 0
							|| spellList.get(i).indexOf(search) >= 0) {
						searchAfterList.add(searchList.get(i));
					}
				}
				// The loaded list is emptied and refilled in place, then notifyDataSetChanged
				// redraws it.
				list.clear();
				list.addAll(searchAfterList);
				adapter.notifyDataSetChanged();
			} else {
				// Clearing the search box restores every doctor from the snapshot.
				list.clear();
				list.addAll(searchList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		param.put("com.zalveno.shlyy.common.model.constant.classType", ExpertList.class);
		if ("expert".equals(map.get("activity").toString()))
			param.put("activity", "expert");
		else if ("register".equals(map.get("activity").toString()))
			param.put("activity", "register");
		param.put("branch", map.get(
				"branch") == null ? null : map.get(
						"branch")
				.toString());
		// position indexes the list as currently filtered, so the doctor passed on is the one
		// shown in that row.
		param.put("com.zalveno.shlyy.common.model.constant.key_1", list.get(position));
		RedirectActivity.go(this, setBundle(param, ExpertDetialActivity.class));
	}

	/**
	 * Builds searchList and spellList index-aligned from the current list, clearing both first so
	 * a second load doesn't add duplicates.
	 */
	public void refalshList() {
		searchList.clear();
		spellList.clear();
		for (int i = 0; i < list.size(); i++) {
			spellList.add(PinYin.getFullPinYin(list.get(i).getName()));
		}
		searchList.addAll(list);
	}

	private EditText expert_search;
	private ListView listview;
	private String dept_id;
	private List<ExpertDoctor> list;
	private List<ExpertDoctor> searchList = new ArrayList<ExpertDoctor>();
	private List<String> spellList = new ArrayList<String>();
	private List<ExpertDoctor> searchAfterList = new ArrayList<ExpertDoctor>();
	private ExpertAdapter adapter;
}
