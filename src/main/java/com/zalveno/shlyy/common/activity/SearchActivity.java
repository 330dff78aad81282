/*
 * A search screen that filters one of three lists, passed in through the bundle map, as the user
 * types. createView reads the title from key_2, picks operType from it and registers every item of
 * the key_1 list with a Search helper. afterTextChanged runs each new query through that helper
 * and rebuilds the list adapter. onItemClick forwards the tapped item to the next screen through
 * param. operType is set once in createView and decides which list field, helper and adapter are
 * used.
 */
package com.zalveno.shlyy.common.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.AdapterTool;
import com.zalveno.shlyy.common.model.Search;
import com.zalveno.shlyy.common.util.InputManagerTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.view.CustomListView;
import com.zalveno.shlyy.expert.activity.ExpertActivity;
import com.zalveno.shlyy.expert.activity.ExpertDetialActivity;
import com.zalveno.shlyy.expert.adapter.ExpertAdapter;
import com.zalveno.shlyy.expert.model.Expert;
import com.zalveno.shlyy.expert.model.ExpertDoctor;
import com.zalveno.shlyy.register.activity.DepartmentChooseActivity;
import com.zalveno.shlyy.register.activity.SectionActivity;
import com.zalveno.shlyy.register.adapter.SectionAdapter;
import com.zalveno.shlyy.register.model.Depart;
import com.zalveno.shlyy.register.model.Section;

import java.util.HashMap;
import java.util.List;

public class SearchActivity extends SuperActionBarActivity implements
		TextWatcher, AdapterView.OnItemClickListener
{
	private CustomListView listView;
	private EditText editText;
	private List<Depart> depart;
	private List<Section> sections;
	private List<ExpertDoctor> expert;
	/**
	 * Stays 0 until createView runs, then becomes 1 for Depart items, 2 for Section items or 3 for
	 * ExpertDoctor items. Only the list and helper pair matching the value is filled.
	 */
	private int operType = 0;
	private Search<Depart> search_depart;
	private Search<Section> search_doctor;
	private Search<ExpertDoctor> search_expert;

	
	@Override
	public int getLayoutId() {
		return R.layout.depart;
	}
	
	@Override
	protected void createView(int layoutId)
	{
		// super sets the content view. SuperActionBarActivity.onCreate has already filled map and
		// title before this runs, and the lines below rely on both.
		super.createView(layoutId);
		listView = (CustomListView) findViewById(R.id.customlistview);
		listView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		listView.setBackgroundColor(0x00000000);
		listView.setOnItemClickListener(this);
		editText = (EditText) findViewById(R.id.search);
		editText.addTextChangedListener(this);
		// The same key_2 text serves as title, hint and the switch that picks the search mode
		// below.
		title.setText(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString());
		editText.setHint(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString());
		editText.requestFocus();
		// The title text must match exactly to select this branch; the next branch tests the
		// second fixed text, and any other title falls through to expert search, so operType is
		// never left at 0 here.
		if ("查找科室".equals(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString())) {
			operType = 1;
			search_depart = new Search<Depart>();
			depart = (List<Depart>) map.get("com.zalveno.shlyy.common.model.constant.key_1");
			// Each item goes to the helper through all three calls, each given the item's name and
			// the item itself, before any query is typed; search() later returns items from this
			// helper.
			for (int i = 0; i < depart.size(); i++) {
				search_depart.getFullPy(depart.get(i).getName(), depart.get(i));
				search_depart.getFirstPy(depart.get(i).getName(), depart.get(i));
				search_depart.getHanzi(depart.get(i).getName(), depart.get(i));
			}
		} else if ("查找医生".equals(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString())) {
			operType = 2;
			search_doctor = new Search<Section>();
			sections= (List<Section>) map.get("com.zalveno.shlyy.common.model.constant.key_1");
			for (int i = 0; i < sections.size(); i++) {
				search_doctor.getFullPy(sections.get(i).getDoctorName(), sections.get(i));
				// Section items are indexed by getDoctorName, not by a department name.
				search_doctor.getFirstPy(sections.get(i).getDoctorName(), sections.get(i));
				search_doctor.getHanzi(sections.get(i).getDoctorName(), sections.get(i));
			}

		} else {
			operType = 3;
			search_expert = new Search<ExpertDoctor>();
			expert = (List<ExpertDoctor>) map.get("com.zalveno.shlyy.common.model.constant.key_1");
			for (int i = 0; i < expert.size(); i++) {
				search_expert.getFullPy(expert.get(i).getName(), expert.get(i));
				search_expert
						.getFirstPy(expert.get(i).getName(), expert.get(i));
				search_expert.getHanzi(expert.get(i).getName(), expert.get(i));
			}
		}

	}

	/**
	 * Needed only to satisfy TextWatcher; all filtering happens in afterTextChanged once the edit
	 * is applied.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		// 内容改变之前

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// 内容改变时

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// 内容改变之后
		if ("".equals(s.toString())) {
			listView.setAdapter(null);
		} else {
			if (operType == 1) {
				List<Depart> list = search_depart.search(s.toString());
				 // Input of any length with no match clears the list, so rows from an earlier
				 // query are not left showing.
				 if (list.size() == 0) {
					listView.setAdapter(null);
				} else if (list.size() > 0) {
					// Each matched row binds its "name" entry to inspectprojectname; onItemClick
					// reads that same "name" key back from the row.
					listView.setAdapter(AdapterTool.getSimpleAdapter(this, list, R.layout.inspectproject, new String[] { "name" }, new int[] { R.id.inspectprojectname }, null));
				}
			} else if (operType == 2) {
				List<Section> list = search_doctor.search(s.toString());
				if (list.size() == 0) {
					listView.setAdapter(null);

				} else if (list.size() > 0) {
					SectionAdapter adapter = new SectionAdapter(this, list);
					listView.setAdapter(adapter);
				}
			} else {
				List<ExpertDoctor> list = search_expert.search(s.toString());
				if (list.size() == 0) {
					listView.setAdapter(null);
				} else if (list.size() > 0) {
					ExpertAdapter adapter = new ExpertAdapter(this, list);
					listView.setAdapter(adapter);
				}
			}
		}

	}

	/**
	 * Routes the tapped row by operType. The classType put into param is read by the destination's
	 * getBundle as its own screen to go back to.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		param.put("com.zalveno.shlyy.common.model.constant.classType", DepartmentChooseActivity.class);
		if(operType==1){
//			进入科室
			param.put("com.zalveno.shlyy.common.model.constant.classType", DepartmentChooseActivity.class);
			// Only the department name string is forwarded, taken from the row map the simple
			// adapter holds, and SectionActivity gets DepartmentChooseActivity as its return
			// target.
			param.put("com.zalveno.shlyy.common.model.constant.key_1", ((HashMap<String, String>) parent
					.getItemAtPosition(position)).get("name"));
			RedirectActivity.go(this, setBundle(param, SectionActivity.class));
		}else if(operType==2){
//			进入医生详情
			param.put("com.zalveno.shlyy.common.model.constant.classType", SectionActivity.class);
			param.put("com.zalveno.shlyy.common.model.constant.key_1", (Section) parent
					.getItemAtPosition(position));
			// The "activity" entry marks which flow opened ExpertDetialActivity: "register" here,
			// "expert" in the operType 3 branch.
			param.put("activity", "register");
			RedirectActivity.go(this, setBundle(param, ExpertDetialActivity.class));
		}else if(operType==3){
//			进入详情
			param.put("com.zalveno.shlyy.common.model.constant.classType", ExpertActivity.class);
			param.put("com.zalveno.shlyy.common.model.constant.key_1", (Expert) parent
					.getItemAtPosition(position));
			param.put("activity", "expert");
			RedirectActivity.go(this, setBundle(param, ExpertDetialActivity.class));
		}
		
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean flag = false;
		// On a press, a touch that both InputManagerTool checks accept leaves the screen via
		// classType. The event is still dispatched normally afterwards.
		if(ev.getAction() ==MotionEvent.ACTION_DOWN){
			if(InputManagerTool.isShouldHideInput(editText, ev)&&InputManagerTool.isBack(listView, ev)){
				RedirectActivity.back(this, classType);
			}
			flag=super.dispatchTouchEvent(ev);
		}else{
			// These are the same two steps Activity.dispatchTouchEvent takes: the window gets the
			// first chance, then onTouchEvent.
			flag=getWindow().superDispatchTouchEvent(ev)?true:onTouchEvent(ev);
		}
		
		return flag;	
	}
}
