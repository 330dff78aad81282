/*
 * Request parameters for one medical check, adding the check number, check date and hospital to
 * the BaseParam fields. All three are Strings with no checks, so unset ones stay null.
 */
package com.zalveno.shlyy.medical.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class UrlParam extends BaseParam {
	private String check_number;
	private String check_date;
	private String hospital;

	public String getCheck_number() {
		return check_number;
	}

	public void setCheck_number(String check_number) {
		this.check_number = check_number;
	}

	public String getCheck_date() {
		return check_date;
	}

	public void setCheck_date(String check_date) {
		this.check_date = check_date;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

}
