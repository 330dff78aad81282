/*
 * Provides a search form for an inspection slip: the user types a slip number, picks a date and
 * searches, which opens InspectProtectActivity with both values. Past searches saved in the
 * history_search table fill the number field's drop-down. Picking a past number also restores the
 * date it was searched with. The year, month and date fields keep a one-based month, which is
 * converted to and from the zero-based month that Calendar and the date picker use.
 */
package com.zalveno.shlyy.inspect.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.CustomDatePickerDialog;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.util.FormatDate;
import com.zalveno.shlyy.common.util.InputManagerTool;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.view.MyAutoCompleteTextView;
import com.zalveno.shlyy.inspect.model.History_search;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class InspectActivity extends SuperActionBarActivity implements
		AdapterView.OnItemClickListener {
	private MyAutoCompleteTextView inspect_num ;
	private TextView inspect_date;
	private Button inspect_search;
	/** year month date */
	private int year, month, date;
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Maps each past number to its date, in the order rows come back from the select. A repeated
	 * number keeps its first position but takes the later date.
	 */
	private LinkedHashMap<String, String> inspect;
	/**
	 * Holds past numbers for the drop-down; it stays null until history has at least one entry.
	 */
	private ArrayList<String> list;

	@Override
	public int getLayoutId() {
		return R.layout.inspect;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume, so numbers saved by the results screen show up when the user
		// returns.
		inspect = new LinkedHashMap<String, String>();
		try {
			List<History_search> history_search = DBTool.getInstance(this,"history_search").select(History_search.class,null, null);
			for (int i = 0; i < history_search.size(); i++) {
				inspect.put(history_search.get(i).getNum(),
						history_search.get(i).getDate());
			}
		} catch (Exception e) {
			// If reading history fails, inspect stays empty and the drop-down is left unset.
			e.printStackTrace();
		}
		if(inspect.size()>0){
			list = new ArrayList<String>();
			for (String string : inspect.keySet()) {
				list.add(string);
			}
			// Reversing the select order puts the last saved numbers first in the drop-down.
			Collections.reverse(list);
			inspect_num.setAdapter(new ArrayAdapter<String>(this, R.layout.drop_dowm_view, list));
			inspect_num.setThreshold(0);
			inspect_num.setOnItemClickListener(this);
			// Tapping the field opens the drop-down without any typing.
			inspect_num.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					inspect_num.showDropDown();
				}
			});
		}

	}

	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.inspect);
		this.inspect_num = (MyAutoCompleteTextView) findViewById(R.id.inspect_num);
		this.inspect_date = (TextView) findViewById(R.id.inspect_date);
		this.inspect_search = (Button) findViewById(R.id.inspect_search);
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH starts at 0, so January (0) is stored here as 1; showDialog subtracts 1
		// again before opening the picker.
		month = calendar.get(Calendar.MONTH) + 1;
		date = calendar.get(Calendar.DATE);
		this.inspect_date.setText(year + "-" + FormatDate.format(month) + "-"
				+ FormatDate.format(date));
		this.inspect_date.setOnClickListener(this);
		this.inspect_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// isBack comes from the base class; while it is set, these clicks are ignored.
		if (!isBack) {
			switch (v.getId()) {
			case R.id.inspect_date:
				InputManagerTool.hideInputSoft(this, v);
				showDialog();
				break;
			case R.id.inspect_search:
				String value = inspect_num.getText().toString().trim();
				// A blank number shows a prompt toast and stops the search.
				if ("".equals(value)) {
					ToastTool.show(this, "请输入检验单号码");
					break;
				} else {		
					InputManagerTool.hideInputSoft(this, v);
					// The slip number goes under key_1 and the shown date text under key_2, with
					// this class as the class type.
					param.put("com.zalveno.shlyy.common.model.constant.classType", InspectActivity.class);
					param.put("com.zalveno.shlyy.common.model.constant.key_1", value);
					param.put("com.zalveno.shlyy.common.model.constant.key_2", inspect_date.getText().toString().trim());
					RedirectActivity.go(this,
							setBundle(param, InspectProtectActivity.class));
				}
			default:
				break;
			}
		}
	}

	private void showDialog() {
		CustomDatePickerDialog datepicker = new CustomDatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						InspectActivity.this.year = year;
						InspectActivity.this.month = monthOfYear + 1;
						InspectActivity.this.date = dayOfMonth;
						InspectActivity.this.inspect_date.setText(year + "-"
								+ FormatDate.format(monthOfYear + 1) + "-"
								+ FormatDate.format(dayOfMonth));
					}
				}, year, month - 1, date);
		datepicker.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(list!=null){
			// The picked item text is a key of inspect, so this restores the date saved with that
			// number.
			inspect_date.setText(inspect.get((String) parent.getItemAtPosition(position)));
		}
	}
}
