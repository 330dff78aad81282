/*
 * Two-pane department picker for questionnaires. loadData requests the department groups, and
 * handleResult fills the left list and places a child fragment listing the first group's
 * sub-departments. Each list click then highlights that row and swaps in a fragment for the
 * clicked group. Every fragment gets the same type, work_id, name and dept_id, read from this
 * screen's incoming map, plus the group's sub-department list under list.
 */
package com.zalveno.shlyy.reservation.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.reservation.adapter.ExamChooseGroupAdapter;
import com.zalveno.shlyy.reservation.fragment.ExamChooseDeptFragemnt;
import com.zalveno.shlyy.reservation.model.Dept;
import com.zalveno.shlyy.reservation.model.DeptBig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h2>问卷班级选择页面</h3>
 */
public class ExaminationChooseDept extends SuperActionBarActivity implements
		AdapterView.OnItemClickListener {
	private ListView exd_listview;
	private ExamChooseGroupAdapter adapter;
	/**
	 * Stays null until a reply parses to a non-null Dept. A later unparseable reply leaves the
	 * previous list in place, and both the adapter and onItemClick index into it.
	 */
	private List<DeptBig> depts;
	private int choosePosition;

	@Override
	public int getLayoutId() {
		return R.layout.activity_examination_choose_dept;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(getString(R.string.expertchoosedept_title));
		exd_listview = (ListView) findViewById(R.id.exd_listview);
		exd_listview.setOnItemClickListener(this);
		loadData();
	}

	private void loadData() {
		needBack = false;
		pb = new ProgressBar(this, 0);
		Map<String, Object> url = new HashMap<String, Object>();
		url.put("hospital", "1010");
		// The map's toString text is encrypted. The map is then cleared and sent with that text as
		// its only json entry.
		String json = Encrpt.encryptStr(url.toString());
		url.clear();
		url.put("json", json);
		pb.getProgressDialog().show();
		httpTool = new HttpTool(Constant.EXAMINATION_CHOOSEDEPT, url);
		httpTool.get(true, handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		if (obj != null) {
			Dept dept = GsonTool.fromJson(obj.toString(), Dept.class);
			if (dept != null) {
				depts = dept.getDepts();
			}
			// Only a non-empty group list shows data. Empty or missing groups just show a toast
			// and leave the list and fragment pane untouched.
			if (depts != null && depts.size() != 0) {
				adapter = new ExamChooseGroupAdapter(this, depts);
				exd_listview.setAdapter(adapter);
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ExamChooseDeptFragemnt childFragment = new ExamChooseDeptFragemnt();
				Bundle bundle = new Bundle();
				String work_id = null;
				String name = null;
				String type = null;
				String dept_id = null;
				// work_id and name are forwarded as a pair: both stay null unless both keys are
				// present.
				if (map.get("work_id") != null && map.get("name") != null) {
					work_id = map.get("work_id").toString();
					name = map.get("name").toString();
				}
				if (map.get("type") != null) {
					type = map.get("type").toString();
				}
				if (map.get("dept_id") != null) {
					dept_id = map.get("dept_id").toString();
				}
				bundle.putString("type", type);
				bundle.putString("work_id", work_id);
				bundle.putString("name", name);
				bundle.putString("dept_id", dept_id);
				// The first group's sub-departments are shown by default, before any row is
				// clicked.
				bundle.putSerializable("list", (Serializable) depts.get(0)
						.getDepts());
				childFragment.setArguments(bundle);
				// replace removes whatever fragment is already in the child container, so only one
				// group's fragment is shown at a time.
				ft.replace(R.id.exd_childcontent, childFragment);
				ft.commit();
			} else {
				ToastTool.show(this, "没有相关数据");
			}
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (adapter != null) {
		    // The adapter is told the chosen row and redrawn so the highlight moves to it.
		    adapter.setChoosePosition(position);
		    adapter.notifyDataSetChanged();
		}
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ExamChooseDeptFragemnt childFragment = new ExamChooseDeptFragemnt();
		Bundle bundle = new Bundle();
		String work_id = null;
		String name = null;
		String type = null;
		String dept_id = null;
		if (map.get("work_id") != null && map.get("name") != null) {
			work_id = map.get("work_id").toString();
			name = map.get("name").toString();
		}
		if (map.get("type") != null) {
			type = map.get("type").toString();
		}
		if (map.get("dept_id") != null) {
			dept_id = map.get("dept_id").toString();
		}
		bundle.putString("type", type);
		bundle.putString("work_id", work_id);
		bundle.putString("name", name);
		bundle.putString("dept_id", dept_id);
		// position indexes depts directly. For example, a click on the third row sends
		// depts.get(2).getDepts().
		bundle.putSerializable("list", (Serializable) depts.get(position)
				.getDepts());
		childFragment.setArguments(bundle);
		ft.replace(R.id.exd_childcontent, childFragment);
		ft.commit();
	}
}
