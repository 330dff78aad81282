/*
 * Fetches and displays one outpatient examination report. createView inflates a header for the
 * summary fields, adds it to the list, then loadData reads the number and date passed by
 * OutpatientMedical, encrypts them as JSON and sends a GET through HttpTool while a progress
 * dialog shows. handleResult parses the reply into OutpatientMedicalBean, fills the header and
 * builds the adapter from the summary, and attaches the adapter only when errcode is "0". Tapping
 * a report row opens MedicalDetailsItem with that report's title and items.
 */
package com.zalveno.shlyy.medical.activity;

import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.HttpTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.medical.adapter.MedicalDetailsAdapter;
import com.zalveno.shlyy.medical.model.MedicalReport;
import com.zalveno.shlyy.medical.model.MedicalSummary;
import com.zalveno.shlyy.medical.model.OutpatientMedicalBean;
import com.zalveno.shlyy.medical.model.UrlParam;

public class OutpatientMedicalDetails extends SuperActionBarActivity
		implements AdapterView.OnItemClickListener {

	private View headView;

	// head头的文本
	private TextView od_unit_number;
	private TextView od_unit_name;
	private TextView od_check_number;
	private TextView od_check_date;
	private TextView od_name;
	private TextView od_idenditiy_number;
	private TextView od_physical_summary;
	private TextView od_suggestion;

	private ListView outpatient_listview;

	private MedicalSummary medicalSummary;
	private MedicalDetailsAdapter adapter;
	private OutpatientMedicalBean medicalbean;

	private String num;
	private String date;

	@Override
	public int getLayoutId() {
		return R.layout.activity_outpatient_medical_details;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);

		title.setText(R.string.outpatientmedidacaldetalis_title);

		outpatient_listview = (ListView) findViewById(R.id.outpatient_listview);
		//找到头布局
		findHeadView();
		// The header is added before any adapter is set, since ListView before API 19 requires
		// headers to be added before setAdapter; it also shifts every row position by one.
		outpatient_listview.addHeaderView(headView);
		outpatient_listview.setOnItemClickListener(this);
		//加载数据
		loadData();
		
	}

	private void loadData() {
		// Both keys are required: toString on a missing entry throws.
		num = map.get("com.zalveno.shlyy.common.model.constant.key_1").toString();
		date = map.get("com.zalveno.shlyy.common.model.constant.key_2").toString();

		pb = new ProgressBar(this, 0);
		needBack = false;

		UrlParam url = new UrlParam();

		url.setCheck_number(num);
		url.setCheck_date(date);
		url.setHospital("1010");
		url.setCheck_number(num);
		url.setCheck_date(date);
		url.setHospital("1010");
		//数据加密
		String json = Encrpt.encryptStr(GsonTool.toString(url.toMap()));
		url.clear();
		url.setJson(json);
		
		httpTool = new HttpTool(Constant.OUTPATIENT_MEDICAL, url.toMap());
		// The dialog is shown before the request starts; the result comes back through the
		// inherited handler to handleResult.
		pb.getProgressDialog().show();
		httpTool.get(true, handler);
	}

	@Override
	public boolean handleResult(Object obj) {
		if (obj != null) {
			medicalbean = GsonTool.fromJson(obj.toString(),
					OutpatientMedicalBean.class);
			// The header is filled whenever a bean parses, even when errcode is not "0".
			setHeadViewData();
			if (medicalbean != null && "0".equals(medicalbean.getErrcode())) {
				// The adapter comes from setHeadViewData, which builds it only when the summary is
				// present.
				outpatient_listview.setAdapter(adapter);
			} else {
				outpatient_listview.setEmptyView(findViewById(R.id.empty));
			}
		} else {
			outpatient_listview.setEmptyView(findViewById(R.id.empty));
		}
		
		return true;
	}

	// 初始化HEAD头
	public void findHeadView() {
		headView = LayoutInflater.from(this).inflate(
				R.layout.outpatient_medical_listview_head, null);

		od_unit_number = (TextView) headView
				.findViewById(R.id.od_unit_number);
		od_unit_name = (TextView) headView.findViewById(R.id.od_unit_name);
		od_check_number = (TextView) headView
				.findViewById(R.id.od_check_number);
		od_check_date = (TextView) headView.findViewById(R.id.od_check_date);
		od_name = (TextView) headView.findViewById(R.id.od_name);
		od_idenditiy_number = (TextView) headView
				.findViewById(R.id.od_idenditiy_number);
		od_physical_summary = (TextView) headView
				.findViewById(R.id.od_physical_summary);
		od_suggestion = (TextView) headView.findViewById(R.id.od_suggestion);
		
	}

	// 设置HEAD数据
	public void setHeadViewData() {
		if (medicalbean != null) {
			medicalSummary = medicalbean.getSummary();
			if (medicalSummary != null) {
				od_unit_number.setText(medicalSummary.getUnit_number());
				od_unit_name.setText(medicalSummary.getUnit_name());
				od_check_number.setText(medicalSummary.getCheck_number());
				od_check_date.setText(medicalSummary.getCheck_date());
				od_name.setText(medicalSummary.getName());
				od_idenditiy_number.setText(medicalSummary
						.getIdenditiy_number());

				od_physical_summary.setText(medicalSummary.getPhysical_summary());
				// ScrollingMovementMethod lets long summary and suggestion text scroll inside
				// their own TextViews.
				od_physical_summary.setMovementMethod(ScrollingMovementMethod.getInstance());
				
				od_suggestion.setText(medicalSummary.getSuggestion());
				od_suggestion.setMovementMethod(ScrollingMovementMethod.getInstance());
				
				// Built from the report list here, so the list content depends on the summary
				// being non-null.
				adapter = new MedicalDetailsAdapter(
						OutpatientMedicalDetails.this, medicalbean.getReport());
			}
		}
	}

	//item的跳转
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position 0 is the header row, so it opens nothing; other positions are shifted down by
		// one to index the report list, e.g. tapping position 3 reads report index 2.
		if (position <= 0) {
			return;
		}
		position = position - 1;

		param.put("com.zalveno.shlyy.common.model.constant.classType", OutpatientMedicalDetails.class);
		// Title and items go under key_1 and key_2, which MedicalDetailsItem reads as its title
		// text and list.
		param.put("com.zalveno.shlyy.common.model.constant.key_1",
				((MedicalReport) medicalbean.getReport().get(position)).getTitle());
		param.put("com.zalveno.shlyy.common.model.constant.key_2",
				((MedicalReport) medicalbean.getReport().get(position)).getItems());
		
		RedirectActivity.go(this, setBundle(param,
				MedicalDetailsItem.class));
	}
}
