/*
 * Shows one Medication, received from the previous screen under key_1, as label and value rows.
 * createView passes the object straight to handleResult instead of loading anything.
 */
package com.zalveno.shlyy.medication.activity;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperSimpleAdapterActivity;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.medication.model.Medication;
import com.zalveno.shlyy.navigate.model.ServiceAdapterModel;

import java.util.ArrayList;
import java.util.HashMap;

public class MedicationDetailActivity extends SuperSimpleAdapterActivity<ServiceAdapterModel>{

	private Medication medication;

	@Override
	public void createView(int resource) {
		super.createView(resource);
		medication = (Medication) map.get("com.zalveno.shlyy.common.model.constant.key_1");
		title.setText(medication.getName());
		handleResult(medication);
	}

	@Override
	public boolean handleResult(Object obj) {
		// Tools.toMap turns the object into a field map. Each of the six keys is paired by index
		// with its label in project, so both arrays must keep the same length and order.
		HashMap<String, Object> map = Tools.toMap(obj);
		from = new String[] { "project", "content" };
		resource = R.layout.service_detail;
		to = new int[] { R.id.service_project, R.id.service_content };
		String[] key = { "name", "time", "type", "unit", "ycjl", "ypyf" };
		String[] project = { "药品名称", "时间", "类型",  "单位", "一次剂量", "药品用法" };
		list = new ArrayList<ServiceAdapterModel>();
		// An empty map yields no rows at all.
		for (int i = 0; (map.size() > 0) && (i < key.length); i++) {
			list.add(new ServiceAdapterModel(project[i], map.get(key[i])));
		}
		setAdapter();
		return true;
	}
	
}
