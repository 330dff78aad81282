/*
 * Shows the department sub-list passed in its arguments and opens the next exam-booking screen
 * when a row is tapped. initView reads the list and the type, work_id, name and dept_id arguments
 * once. Each click then uses them to choose the target activity.
 */
package com.zalveno.shlyy.reservation.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.reservation.activity.ExaminationChoose;
import com.zalveno.shlyy.reservation.activity.ExaminationChooseDept;
import com.zalveno.shlyy.reservation.activity.ExaminationStart;
import com.zalveno.shlyy.reservation.adapter.ExamChooseChildAdapter;
import com.zalveno.shlyy.reservation.model.DeptSmalll;

import java.util.List;

public class ExamChooseDeptFragemnt extends SuperFragment implements AdapterView.OnItemClickListener {

	private View view;
	private ListView exd_childlistview;

	private String type;
	private String name;
	private String dept_id;
	private String work_id;

	@Override
	protected int getLayoutId() {

		return R.layout.exam_choosedept_child;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// The arguments must carry a serializable list under "list", plus type and the id and name
		// strings used on click.
		List<DeptSmalll> listChild = (List<DeptSmalll>) this.getArguments().getSerializable("list");
		type = this.getArguments().getString("type");
		work_id = this.getArguments().getString("work_id");
		name = this.getArguments().getString("name");
		dept_id = this.getArguments().getString("dept_id");
		exd_childlistview = (ListView) view.findViewById(R.id.exd_childlistview);
		exd_childlistview.setAdapter(new ExamChooseChildAdapter(getActivity(), listChild));
		exd_childlistview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ExaminationChooseDept is recorded as classType whichever screen opens next.
		param.put("com.zalveno.shlyy.common.model.constant.classType", ExaminationChooseDept.class);
		// For a given type, every row leads to the same screen: "et_examspecialized" passes
		// dept_id to ExaminationChoose, and "et_examstart" passes work_id and name to
		// ExaminationStart. Any other type opens nothing.
		if ("et_examspecialized".equals(type)) {// 专科体检
			param.put("dept_id", dept_id);
			RedirectActivity.go(getActivity(), setBundle(param, ExaminationChoose.class));
		} else if ("et_examstart".equals(type)) {// 开始预约
			param.put("work_id", work_id);
			param.put("name", name);
			RedirectActivity.go(getActivity(), setBundle(param, ExaminationStart.class));
		}
	}
}
