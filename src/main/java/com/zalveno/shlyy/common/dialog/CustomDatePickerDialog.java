package com.zalveno.shlyy.common.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker titled with the date it opens on (year-month-day).
 */
public class CustomDatePickerDialog extends DatePickerDialog {

	public CustomDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, listener, year, monthOfYear, dayOfMonth);
		setTitle(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}
}
