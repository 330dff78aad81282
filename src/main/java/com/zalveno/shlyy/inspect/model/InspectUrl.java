/*
 * Adds a date string to the parameters inherited from BaseParam; it stays null until set.
 */
package com.zalveno.shlyy.inspect.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class InspectUrl extends BaseParam {
	private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
