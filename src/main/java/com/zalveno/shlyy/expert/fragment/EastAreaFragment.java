/*
 * Fetches the departments of branch "2" when initView runs, and sends a tapped department on to
 * the expert list. loadData shows a progress dialog and issues an encrypted GET. handleResult
 * stores the parsed Depts in the dept field and binds it to the list. onItemClick later reads that
 * field by row position, so the request has to finish before any row can be tapped.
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
 * 东区科室列表
 */
public class EastAreaFragment extends SuperFragment implements
		AdapterView.OnItemClickListener {
	private View view;
	private ListView exp_listview;
	private Depts dept;

	@Override
	protected int getLayoutId() {
		return R.layout.expert_fragment_east;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// Stored so that the empty view can be looked up in this layout once the response arrives.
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
		map.put("branch", "2");
		map.put("level", "0");
		// The map is serialized to JSON and encrypted before it is cleared. It is then refilled
		// with only the encrypted string under "json", which is the sole request parameter.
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
			// With no response, or with no departments in it, the list falls back to the layout's
			// empty view and no adapter is set.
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
		// "branch" here must equal the "2" requested in loadData, and position maps directly into
		// the list bound to the adapter.
		param.put("dept_id", ((Dept) dept.getDepts().get(position)).getId());
		param.put("branch", "2");
		param.put("activity", "expert");
		param.put("com.zalveno.shlyy.common.model.constant.classType", ExpertActivity.class);
		RedirectActivity.go(getActivity(), setBundle(param, ExpertList.class));
	}
}
