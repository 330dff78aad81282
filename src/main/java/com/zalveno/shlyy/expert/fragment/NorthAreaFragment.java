/*
 * Requests the department list for branch "3" once the view is initialized, and opens the expert
 * list of the department the user taps. loadData sends an encrypted parameter set while a progress
 * dialog is shown. handleResult turns the reply into the dept field and an adapter. onItemClick
 * looks up that field by position, which ties clicks to a completed handleResult.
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

public class NorthAreaFragment extends SuperFragment implements
		AdapterView.OnItemClickListener {

	private View view;
	private ListView exp_listview;
	private Depts dept;

	@Override
	protected int getLayoutId() {
		return R.layout.expert_fragment_north;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// Retained so that handleResult can reach the empty view inside this fragment's layout.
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
		map.put("branch", "3");
		map.put("level", "0");
		// Encryption happens before map.clear, because the cleared map is reused to hold only the
		// encrypted "json" string that is sent with the request.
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
			// A null reply, a missing department list or an empty one leaves the list without an
			// adapter and shows the empty view.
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
		// The position indexes the list handed to the adapter, and "branch" repeats the "3" sent
		// in loadData.
		param.put("dept_id", ((Dept) dept.getDepts().get(position)).getId());
		param.put("activity", "expert");
		param.put("branch", "3");
		param.put("com.zalveno.shlyy.common.model.constant.classType", ExpertActivity.class);
		RedirectActivity.go(getActivity(), setBundle(param, ExpertList.class));
	}

}
