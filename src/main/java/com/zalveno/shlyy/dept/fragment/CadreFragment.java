/*
 * Lists the departments of branch 1 of hospital 1010 and opens a department's detail page when a
 * row is tapped. initView wires up the list and calls loadData, which shows a spinner and sends an
 * encrypted GET to the department list endpoint. handleResult parses the reply into Depts and then
 * either fills the list through ExpertCadreAdapter or shows the empty view. onItemClick maps the
 * tapped position back into that kept Depts.
 */
package com.zalveno.shlyy.dept.fragment;

import android.app.ProgressDialog;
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
import com.zalveno.shlyy.dept.activity.DepartDetailActivity;
import com.zalveno.shlyy.dept.activity.DepartmentActivity;
import com.zalveno.shlyy.expert.adapter.ExpertCadreAdapter;
import com.zalveno.shlyy.expert.model.Dept;
import com.zalveno.shlyy.expert.model.Depts;

import java.util.HashMap;
import java.util.Map;

public class CadreFragment extends SuperFragment implements AdapterView.OnItemClickListener {

	private ListView exp_listview;
	/**
	 * Kept from handleResult so that onItemClick can index the same rows the adapter shows.
	 */
	private Depts dept;
	private View view;

	@Override
	protected int getLayoutId() {
		return R.layout.expert_fragment_cadre;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		this.view = view;
		exp_listview = (ListView) view.findViewById(R.id.exp_listview);// 科室列表
		exp_listview.setOnItemClickListener(this);
		// 加载数据
		loadData();
	}

	private void loadData() {
		pb = new ProgressBar(getActivity(), ProgressDialog.STYLE_SPINNER);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("hospital", "1010");// 医院代码
		// The only request value that differs among the three area fragments: 1 here, 2 in the
		// east fragment, 3 in the north fragment.
		map.put("branch", "1");// 机构分院编号
		map.put("level", "0");// 层级
		// 将map转成字符串进行加密
		String json = Encrpt.encryptStr(GsonTool.toString(map));
		// Cleared after encryption so that the request carries only the json parameter.
		map.clear(); // 移除所有元素
		map.put("json", json);
		httpTool = new HttpTool(Constant.DEPARTMENT_LIST, map); // 创建请求工具类
		pb.getProgressDialog().show();
		httpTool.get(true, handler); // 请求数据

	}

	@Override
	public void handleResult(Object obj) {

		if (obj != null) {
			dept = GsonTool.fromJson(obj.toString(), Depts.class);
			// A missing or empty list shows the empty view, as a null response does; the adapter
			// is set only when at least one department came back.
			if (dept.getDepts() == null || dept.getDepts().size() <= 0) {
				exp_listview.setEmptyView(view.findViewById(R.id.empty));
			} else {
				// 数据列表
				ExpertCadreAdapter adapter = new ExpertCadreAdapter(getActivity(), dept.getDepts());
				exp_listview.setAdapter(adapter);
			}
		} else {
			exp_listview.setEmptyView(view.findViewById(R.id.empty));
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击子条目进入子条目详情
		param.put("com.zalveno.shlyy.common.model.constant.classType", DepartmentActivity.class);
		// key_1 holds the id that DepartDetailActivity sends as its detail id, and key_2 holds the
		// department name.
		param.put("com.zalveno.shlyy.common.model.constant.key_1", ((Dept) dept.getDepts().get(position)).getId());
		param.put("com.zalveno.shlyy.common.model.constant.key_2", ((Dept) dept.getDepts().get(position)).getDept_name());
		RedirectActivity.go(getActivity(), setBundle(param, DepartDetailActivity.class));

	}
}
