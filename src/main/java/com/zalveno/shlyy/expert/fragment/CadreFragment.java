/*
 * Loads the department list for branch "1" when the fragment's view is set up, and opens the
 * expert list for a tapped department. initView finds the list and starts loadData, which shows a
 * progress dialog and sends an encrypted request. handleResult parses the response into the dept
 * field, and onItemClick reads that same field. Rows exist only after an adapter is set from that
 * field.
 */
package com.zalveno.shlyy.expert.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.expert.activity.ExpertActivity;
import com.zalveno.shlyy.expert.activity.ExpertList;
import com.zalveno.shlyy.expert.adapter.ExpertCadreAdapter;
import com.zalveno.shlyy.expert.model.Dept;
import com.zalveno.shlyy.expert.model.Depts;

import java.util.HashMap;
import java.util.Map;

/**
 * 干部保健
 */

public class CadreFragment extends SuperFragment implements
		AdapterView.OnItemClickListener {
	private View view;
	private ListView exp_listview;
	private Depts dept;

	@Override
	protected int getLayoutId() {
		return R.layout.expert_fragment_cadre;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// Kept so that handleResult can find the empty view inside this fragment's layout.
		this.view = view;
		exp_listview = (ListView) view.findViewById(R.id.exp_listview);
		exp_listview.setOnItemClickListener(this);
		loadData();
	}

	@SuppressWarnings("unchecked")
	private void loadData() {
		pb = new ProgressBar(getActivity(), 0);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("hospital", "1010");
		map.put("branch", "1");
		map.put("level", "0");
		// The parameters are turned into JSON and encrypted first. The map is then cleared and
		// reused, so the request carries only the single "json" value. Clearing before encrypting
		// would encrypt an empty map.
		String json = Encrpt.encryptStr(GsonTool.toString(map));
		map.clear();
		map.put("json", json);
		httpTool = new HttpTool(Constant.EXPERTDEPT_LIST, map);
		pb.getProgressDialog().show();
		httpTool.get(true, handler);
	}

	@Override
	public void handleResult(Object obj) {
		if (null != obj) {
			dept = GsonTool.fromJson(obj.toString(), Depts.class);
			// A null response, or a missing or empty department list, shows the layout's empty
			// view instead of setting an adapter.
			if (dept.getDepts() != null && dept.getDepts().size() > 0) {
				exp_listview.setAdapter(new ExpertCadreAdapter(getActivity(),
						dept.getDepts()));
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
		// The position indexes the same list that was given to the adapter, and "branch" repeats
		// the value requested in loadData.
		param.put("dept_id", ((Dept) dept.getDepts().get(position)).getId());
		param.put("branch", "1");
		param.put("activity", "expert");
		param.put("com.zalveno.shlyy.common.model.constant.classType", ExpertActivity.class);
		RedirectActivity.go(getActivity(), setBundle(param, ExpertList.class));
	}
}
