/*
 * Shows a report's title and item list, which the launching screen supplies under key_1 and key_2
 * of the inherited map. A null or empty list leaves the adapter unset and shows the empty view
 * instead.
 */
package com.zalveno.shlyy.medical.activity;

import android.widget.ListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.medical.adapter.MedicalDetailsItemAdapter;
import com.zalveno.shlyy.medical.model.MedicalReportItem;

import java.util.List;

public class MedicalDetailsItem extends SuperActionBarActivity {

	private ListView listview;
	private MedicalDetailsItemAdapter adapter;
	
	private List<MedicalReportItem> list;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_medical_details_item;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		
		title.setText(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		
		listview=(ListView) findViewById(R.id.medical_item_listview);
		
		// Unchecked cast: OutpatientMedicalDetails.onItemClick stores the chosen report's items
		// under key_2.
		list=(List<MedicalReportItem>) map.get("com.zalveno.shlyy.common.model.constant.key_2");
		
		if(list!=null&&list.size()>0){
			adapter=new MedicalDetailsItemAdapter(this, list);
			listview.setAdapter(adapter);
		}else{
			listview.setEmptyView(findViewById(R.id.empty));
		}
	}

}
