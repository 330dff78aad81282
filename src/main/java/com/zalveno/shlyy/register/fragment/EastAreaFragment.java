/*
 * Lists the departments of branch "2", filters them as the user types the name or its full pinyin,
 * and opens the expert list for a tapped department. initView registers the click and text
 * listeners and then starts loadData. The encrypted reply reaches handleResult, which fills depts,
 * indexes pinyin and installs the adapter. Filtering replaces the contents of depts from the saved
 * copy, and clicks index into that same list, so tap positions follow the filtered rows.
 */
package com.zalveno.shlyy.register.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.PinYin;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.expert.activity.ExpertList;
import com.zalveno.shlyy.expert.adapter.ExpertCadreAdapter;
import com.zalveno.shlyy.expert.model.Dept;
import com.zalveno.shlyy.expert.model.Depts;
import com.zalveno.shlyy.register.activity.DepartmentChooseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @filename EastAreaFragment.java
 * @description 东院区
 */
public class EastAreaFragment extends SuperFragment implements
		OnItemClickListener {
	private ListView exp_listview;
	private ExpertCadreAdapter adapter;
	private List<Dept> depts;
	private View view;
	// 编辑框
	private EditText expert_search;
	/**
	 * Holds every department from the last reply; spellList keeps the full pinyin of the entry at
	 * the same position.
	 */
	private List<Dept> searchList = new ArrayList<Dept>();
	private List<String> spellList = new ArrayList<String>();
	private List<Dept> searchAfterList = new ArrayList<Dept>();

	@Override
	protected int getLayoutId() {
		return R.layout.deptchoose_fragment_cadre;
	}

	@Override
	protected void initView(View v) {
		super.initView(v);
		view = v;
		exp_listview = (ListView) v.findViewById(R.id.exp_listview);
		exp_listview.setOnItemClickListener(this);
		expert_search = (EditText) v.findViewById(R.id.expert_search);
		expert_search.addTextChangedListener(new ContentChange());
		loadData();
	}

	private void loadData() {
		pb = new ProgressBar(getActivity(), 0);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("hospital", "1010");
		map.put("branch", "2");
		map.put("level", "0");
		// The map is turned into JSON and encrypted, and then the map is cleared and reused, so
		// only the "json" key is sent.
		String json = Encrpt.encryptStr(GsonTool.toString(map));
		map.clear();
		map.put("json", json);
		httpTool = new HttpTool(Constant.RESERVATION_LIST, map);
		pb.getProgressDialog().show();
		httpTool.get(true, handler);
	}

	@Override
	public void handleResult(Object rs) {
		if (rs != null) {
			Depts dept = GsonTool.fromJson(rs.toString(), Depts.class);
			depts = dept.getDepts();
			// With no departments the adapter is never created, which keeps the watcher from
			// filtering, and the empty view is shown.
			if (depts != null && depts.size() > 0) {
				refalshList();
				adapter = new ExpertCadreAdapter(getActivity(), depts);
				exp_listview.setAdapter(adapter);
			} else {
				exp_listview.setEmptyView(view.findViewById(R.id.empty));
			}
		} else {
			exp_listview.setEmptyView(view.findViewById(R.id.empty));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position refers to the currently displayed depts, which may be a filtered subset of the
		// full list.
		param.put("dept_id", depts.get(position).getId());
		param.put("activity", "register");
		param.put("branch", "2");
		param.put("com.zalveno.shlyy.common.model.constant.classType", DepartmentChooseActivity.class);
		RedirectActivity.go(getActivity(), setBundle(param, ExpertList.class));
	}

	// 拼音集合
	public void refalshList() {
		searchList.clear();
		spellList.clear();
		// Builds spellList in the same order as searchList, which the filter relies on to pair a
		// name with its pinyin.
		for (int i = 0; i < depts.size(); i++) {
			spellList.add(PinYin.getFullPinYin(depts.get(i).getDept_name()));
		}
		searchList.addAll(depts);
	}

	public class ContentChange implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// 列表尚未加载时不做过滤
			if (adapter == null) {
				return;
			}
			// 编辑框改变时, 清空列表,重新加数据
			String search = s.toString();
			searchAfterList.clear();
			// Each saved entry is kept if the query is a substring of its name or its pinyin, and
			// the test is case-sensitive. For example, if the query matches only the last of four
			// entries, depts shrinks to one row and position 0 opens that entry.
			if (search.length() > 0) {
				for (int i = 0; i < searchList.size(); i++) {
					if (searchList.get(i).getDept_name().indexOf(search) >= 0
							|| spellList.get(i).indexOf(search) >= 0) {
						searchAfterList.add(searchList.get(i));
					}
				}
				depts.clear();
				depts.addAll(searchAfterList);
				adapter.notifyDataSetChanged();
			} else {
				// Clearing the box puts every saved entry back.
				depts.clear();
				depts.addAll(searchList);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
