/*
 * Lets the user enter an examination number and choose a check date, then opens
 * OutpatientMedicalDetails with both values. The date field starts at today and is rewritten by a
 * date picker dialog. mYear, mMonth and mDate keep the last chosen date so the dialog reopens on
 * it. A search with a blank number shows a toast and goes nowhere.
 */
package com.zalveno.shlyy.medical.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.CustomDatePickerDialog;
import com.zalveno.shlyy.common.util.FormatDate;
import com.zalveno.shlyy.common.util.InputManagerTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.view.MyAutoCompleteTextView;

import java.util.Calendar;

public class OutpatientMedical extends SuperActionBarActivity {

	// 获取日期
	private Calendar calendar;
	/**
	 * mMonth is stored 1-based, as shown to the user, e.g. March is held as 3.
	 */
	private int mYear;
	private int mMonth;
	private int mDate;

	// 检查日期
	private TextView inspect_date;
	//自动补全文本
	private MyAutoCompleteTextView inspect_num;
	// 查询按钮
	private Button inspect_search;

	@Override
	public int getLayoutId() {
		return R.layout.activity_outpatient_medical;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		// 获取当前日期
		calendar = Calendar.getInstance();
		// 显示标题
		title.setText(R.string.outpatientmedical_title);
		inspect_num=(MyAutoCompleteTextView) findViewById(R.id.inspect_num);
		inspect_date = (TextView) findViewById(R.id.inspect_date);
		inspect_search = (Button) findViewById(R.id.inspect_search);
		// 显示日期
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH) + 1;
		mDate = calendar.get(Calendar.DATE);
		// FormatDate pads month and day, giving year-MM-DD text; this text is what the search
		// sends.
		inspect_date.setText(mYear + "-" + FormatDate.format(mMonth) + "-"
				+ FormatDate.format(mDate));
		// 绑定事件
		inspect_date.setOnClickListener(this);
		inspect_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.inspect_date:
			InputManagerTool.hideInputSoft(this, v);
			showDialog();
			break;
		case R.id.inspect_search:
			String num = inspect_num.getText().toString().trim();
			// Input is trimmed first, so a number of only spaces counts as empty and stops the
			// search here.
			if(TextUtils.isEmpty(num)){
				ToastTool.show(this, "请输入体检编号");
				return;
			}
			InputManagerTool.hideInputSoft(this, v);
			// classType records which screen launched the details page, alongside the number and
			// the displayed date.
			param.put("com.zalveno.shlyy.common.model.constant.classType", OutpatientMedical.class);
			param.put("com.zalveno.shlyy.common.model.constant.key_1", num);
			param.put("com.zalveno.shlyy.common.model.constant.key_2", inspect_date.getText().toString().trim());
			RedirectActivity
					.go(this,
							setBundle(param,
									OutpatientMedicalDetails.class));
			break;
		}
	}

	private void showDialog() {
		// DatePicker months are 0-based, so the stored month is passed as mMonth - 1; e.g. mMonth
		// 3 opens the dialog on March as 2.
		CustomDatePickerDialog datepicker = new CustomDatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						mYear = year;
						// Converts the picker's 0-based month back to the 1-based form kept in
						// mMonth.
						mMonth = monthOfYear + 1;
						mDate = dayOfMonth;
						inspect_date.setText(year + "-"
								+ FormatDate.format(monthOfYear + 1) + "-"
								+ FormatDate.format(dayOfMonth));
					}
				}, mYear, mMonth - 1, mDate);

		datepicker.show();
	}
}
