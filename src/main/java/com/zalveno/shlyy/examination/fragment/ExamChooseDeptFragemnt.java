/*
 * Shows a list of departments passed in the fragment arguments. On a tap it opens one of two
 * activities, chosen by the type argument, with the tapped department's id. The arguments must be
 * set before the view is created, because initView reads them there.
 */
package com.zalveno.shlyy.examination.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.examination.activity.ExaminationChooseActivity;
import com.zalveno.shlyy.examination.activity.ExaminationStartActivity;
import com.zalveno.shlyy.examination.adapter.ExamDeptSmallAdapter;
import com.zalveno.shlyy.examination.model.ExamDeptSmalll;

import java.util.List;

public class ExamChooseDeptFragemnt extends Fragment implements AdapterView.OnItemClickListener {

	private ListView listView;
	private List<ExamDeptSmalll> depts;
	private String type;

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate (R.layout.exam_choosedept_child, container, false);
		initView (view);
		return view;
	}

	protected void initView (View view) {
		// This is an unchecked cast: the list argument must be a List of ExamDeptSmalll. The same
		// list is given to the adapter, so tapped positions index it directly.
		depts = (List<ExamDeptSmalll>) getArguments ().getSerializable ("list");
		type = getArguments ().getString ("type");
		listView = (ListView) view.findViewById (R.id.exd_childlistview);
		listView.setAdapter (new ExamDeptSmallAdapter (getActivity (), depts));
		listView.setOnItemClickListener (this);
	}

	@Override
	public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		// Any other type, including null, makes taps do nothing.
		if ("et_examspecialized".equals (type)) {
			startActivity (new Intent (getActivity (), ExaminationChooseActivity.class).putExtra ("dept_id", depts.get (position).getId ()));
		} else if ("et_examstart".equals (type)) {
			startActivity (new Intent (getActivity (), ExaminationStartActivity.class).putExtra ("dept_id", depts.get (position).getId ()));
		}
	}

}
