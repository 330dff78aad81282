/*
 * Request parameters of the reservation package, adding idCard, branch, SN, name and phone to the
 * BaseParam fields. Each is a plain String with no format check, so an empty or null value is kept
 * as it is.
 */
package com.zalveno.shlyy.reservation.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class UrlParam extends BaseParam {
	private String idCard;
	private String branch;
	private String SN;
	private String name;
	private String phone;

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String SN) {
		this.SN = SN;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
