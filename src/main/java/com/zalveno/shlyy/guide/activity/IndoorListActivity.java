/*
 * Lists the floors of one hospital area and opens the floor plan for the tapped floor. The area
 * name in key_1 is both the title and the key used to pick that area's floor list from build.xml.
 * On a tap, the title selects a row of drawable ids, the list position selects the floor image,
 * and both the image id and a caption go to FloorActivity.
 */
package com.zalveno.shlyy.guide.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.util.FileTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.guide.adapter.FloorAdapter;
import com.zalveno.shlyy.navigate.model.Build;

import java.util.LinkedHashMap;
import java.util.List;

public class IndoorListActivity extends SuperActionBarActivity implements
		AdapterView.OnItemClickListener {
	private List<Build> list;
	private CustomListView listView;
	private FloorAdapter adapter;
	/**
	 * Rows hold six, five and three plan images for the three areas; each row's order must match
	 * that area's floor order in build.xml.
	 */
	private int[][] floor_map=new int[][]{{R.drawable.outpatient_floor_one,R.drawable.outpatient_floor_two,R.drawable.outpatient_floor_three,R.drawable.outpatient_floor_four,R.drawable.outpatient_floor_five,R.drawable.outpatient_floor_six},
										  {R.drawable.mas_floor_one,R.drawable.mas_floor_two,R.drawable.mas_floor_three,R.drawable.mas_floor_four,R.drawable.mas_floor_five},
										  {R.drawable.children_floor_one,R.drawable.children_floor_two,R.drawable.children_floor_three}};
	@Override
	public int getLayoutId() {
		return R.layout.customlistview;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		// If the area name has no entry in the parsed map, list is null and the adapter receives
		// null.
		LinkedHashMap<String, List<Build>> build_map = FileTool.toMap(this,Build.class, "build.xml");
		list = build_map.get(map.get("com.zalveno.shlyy.common.model.constant.key_1").toString());
		listView = (CustomListView) findViewById(R.id.customlistview);
		adapter = new FloorAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The title set from key_1 in createView decides which image row is used.
		String title_text=title.getText().toString();
		if("综合门诊区".equals(title_text)){
			// position indexes the row directly, so it relies on the list having no header rows
			// and on the area having no more floors than images, e.g. at most six for the first
			// area.
			param.put("com.zalveno.shlyy.common.model.constant.key_2", floor_map[0][position]);
		}else if("母子门诊区".equals(title_text)){
			param.put("com.zalveno.shlyy.common.model.constant.key_2", floor_map[1][position]);
		}else{
			param.put("com.zalveno.shlyy.common.model.constant.key_2", floor_map[2][position]);
		}
		// The caption is the floor value plus "平面图", which FloorActivity shows as its title.
		param.put("com.zalveno.shlyy.common.model.constant.key_1",list.get(position).getFloor()+"平面图");
		param.put("com.zalveno.shlyy.common.model.constant.classType", IndoorListActivity.class);
		RedirectActivity.go(this, setBundle(param, FloorActivity.class));
	}

}
