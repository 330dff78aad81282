/*
 * Shows one expert's details: a list header with name, title, photo and a two-tab RadioGroup, over
 * a ListView that shows either an introduction list or a schedule list. createView runs initView,
 * setViewListener, initViewData and loadData in that order, and handleResult later builds both
 * adapters from the response. The "activity" value read from map decides the tab labels, the
 * request URL constant and which adapter each tab maps to. index records which adapter is showing,
 * so onItemClick can ignore taps on the introduction list.
 */
package com.zalveno.shlyy.expert.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.common.util.PhoneService;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.expert.adapter.ExpertIntroduceAdapter;
import com.zalveno.shlyy.expert.adapter.WorkTimeAdapter;
import com.zalveno.shlyy.expert.model.ExpertDoctor;
import com.zalveno.shlyy.expert.model.ExpertDoctorDetails;
import com.zalveno.shlyy.expert.model.ExpertSchedules;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertDetialActivity extends SuperActionBarActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		AdapterView.OnItemClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.expert;
	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		initView();
		setViewListener();
		initViewData();
		loadData();
	}

	private void initView() {
		View head = PhoneService.getLayoutInflaterService(ExpertDetialActivity.this).inflate(
				R.layout.expert_head, listview, false);
		listview = (ListView) findViewById(R.id.customlistview);
		// The header is not selectable and takes list position 0, which shifts every schedule row
		// down by one in onItemClick.
		listview.addHeaderView(head, null, false);
		findHeadView(head);
	}

	public void findHeadView(View head) {
		selector = (RadioGroup) head.findViewById(R.id.selector);
		selector_a = (RadioButton) head.findViewById(R.id.selector_a);
		selector_b = (RadioButton) head.findViewById(R.id.selector_b);
		expert_name = (TextView) head.findViewById(R.id.expert_name);
		expert_photo = (ImageView) head.findViewById(R.id.expert_photo);
		expert_title = (TextView) head.findViewById(R.id.expert_title);
	}

	private void setViewListener() {
		listview.setOnItemClickListener(this);
		back.setOnClickListener(this);
		selector.setOnCheckedChangeListener(this);
		// Checking selector_a here fires onCheckedChanged before handleResult has built any
		// adapter, so both adapter fields are still null at this point.
		selector_a.setChecked(true);
	}

	private void initViewData() {
		// The starting index matches what tab A shows in setAdapter: the introduction (1) for
		// "expert", and schedules (2) otherwise.
		if ("expert".equals(map.get("activity").toString()))
			index = 1;
		else
			index = 2;
		// expert must be present under this key, because its name, title, avatar and, in loadData,
		// its id are all read from it.
		expert = (ExpertDoctor) map
				.get("com.zalveno.shlyy.common.model.constant.key_1");
		title.setText(expert.getName());
		expert_name.setText(expert.getName());
		expert_title.setText(expert.getTitle());
		avatar = expert.getAvatar();
		// Flag 0 checks the first button after setText has relabelled both buttons for the current
		// source.
		setText(0, selector_a, selector_b);
	}

	private void loadData() {
		pb = new ProgressBar(ExpertDetialActivity.this,0);
		pb.getProgressDialog().show();
		Map<String, Object> pMap = new HashMap<String, Object>();
		pMap.put("hospital", "1010");
		pMap.put("id", expert.getId());
		// The parameters are serialized, passed through Encrpt.encryptStr, and then replace the
		// map's contents, so the request carries only the single "json" entry.
		String json = Encrpt.encryptStr(GsonTool.toString(pMap));
		pMap.clear();
		pMap.put("json", json);
		if ("expert".equals(map.get("activity").toString()))
			httpTool = new HttpTool(
					Constant.EXPERT_DETAIL, pMap);
		else
			httpTool = new HttpTool(
					Constant.RESERVATION_EXPERT_DETAIL, pMap);
		httpTool.get(handler);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.selector_a:
			setAdapter(R.id.selector_a);
			break;
		case R.id.selector_b:
			setAdapter(R.id.selector_b);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleResult(Object obj) {
		if (obj != null) {
			expertDetails = GsonTool.fromJson(obj.toString(),
					ExpertDoctorDetails.class);
			if (expertDetails != null && expertDetails.getExpert() != null) {
				// An avatar that is null or "" in the detail response falls back to the avatar
				// string from the ExpertDoctor passed in.
				if (expertDetails.getExpert().getAvatar() != null
						&& !"".equals(expertDetails.getExpert().getAvatar()))
					ImageLoader.getInstance().displayImage(
							expertDetails.getExpert().getAvatar(), expert_photo,
							ImageLoaderTool.getDisplayImageOptions(),
							ImageLoaderTool.getAnimateFirstDisplayListener());
				else
					ImageLoader.getInstance().displayImage(avatar,
							expert_photo,
							ImageLoaderTool.getDisplayImageOptions(),
							ImageLoaderTool.getAnimateFirstDisplayListener());
				// The introduction adapter gets exactly two rows: the content first, then the
				// specialty.
				list = new ArrayList<String>();
				list.add(expertDetails.getExpert().getContent());
				list.add(expertDetails.getExpert().getSpecialty());

				workTimes = expertDetails.getSchedules();
				adapter_worktime = new WorkTimeAdapter(ExpertDetialActivity.this,
						workTimes);
				adapter_introduce = new ExpertIntroduceAdapter(
						ExpertDetialActivity.this, list);
				// Shows the checked tab once both adapters exist. Which adapter that is depends on
				// the "activity" extra.
				setAdapter(selector.getCheckedRadioButtonId());
			}
		}
		return true;
	}

	/**
	 * Maps a tab id to an adapter and records the choice in index. For "expert", tab A shows the
	 * introduction (index 1) and tab B the schedule (index 2). For any other source the mapping is
	 * reversed, so index 2 always means the schedule list is showing.
	 */
	public void setAdapter(int id) {
		if ("expert".equals(map.get("activity").toString())) {
			if (id == R.id.selector_a) {
				listview.setAdapter(adapter_introduce);
				index = 1;
			} else {
				listview.setAdapter(adapter_worktime);
				index = 2;
			}
		} else {
			if (id == R.id.selector_a) {
				listview.setAdapter(adapter_worktime);
				index = 2;
			} else {
				listview.setAdapter(adapter_introduce);
				index = 1;
			}
		}
	}

	/**
	 * The source decides the labels. For "expert" the first button reads expert and the second
	 * schedule; otherwise they are swapped, matching setAdapter's mapping.
	 */
	public void setText(int flag, RadioButton... radioButtons) {
		if ("expert".equals(map.get("activity").toString())) {
			radioButtons[0]
					.setText(R.string.expert);
			radioButtons[1]
					.setText(R.string.schedule);
			if (flag == 0)
				radioButtons[0].setChecked(true);
			else
				radioButtons[1].setChecked(true);
		} else {
			radioButtons[0]
					.setText(R.string.schedule);
			radioButtons[1]
					.setText(R.string.expert);
			if (flag == 0)
				radioButtons[0].setChecked(true);
			else
				radioButtons[1].setChecked(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps do nothing while the introduction list is showing.
		if (index == 1)
			return;
		if (workTimes != null && workTimes.size() > 0) {
			// position 0 is the list header, so schedules start at 1
			if ("0".equals(workTimes.get(position - 1).getWork_status())) {
				param.put("com.zalveno.shlyy.common.model.constant.key_1",
						workTimes.get(position - 1));
				// branch is passed as null when absent, and otherwise as its string form.
				param.put("branch", map.get(
						"branch") == null ? null
						: map.get("branch")
								.toString());
				param.put("com.zalveno.shlyy.common.model.constant.classType",
						ExpertDetialActivity.class);
				RedirectActivity.go(this,
						setBundle(param, ExpertScheduleActivity.class));
			}
		}
	}

	private RadioButton selector_a;
	private RadioButton selector_b;
	private RadioGroup selector;
	private ListView listview;
	private WorkTimeAdapter adapter_worktime;
	private ExpertIntroduceAdapter adapter_introduce;
	private List<String> list;
	private TextView expert_name;
	private ImageView expert_photo;
	private TextView expert_title;
	private ExpertDoctor expert;
	private List<ExpertSchedules> workTimes;
	private ExpertDoctorDetails expertDetails;
	private String avatar;
	private int index = 0;
}
