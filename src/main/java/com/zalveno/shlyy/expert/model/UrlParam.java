/*
 * Carries request parameters on top of BaseParam: section and doctor names, date, branch and
 * half-day, the patient's id card, name, phone and insurance type, and a slot's start and end
 * time. Each is a plain string with no check or conversion.
 */
package com.zalveno.shlyy.expert.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class UrlParam extends BaseParam {
	private String sectionName;
	private String doctorName;
	private String date;
	private String branch;
	/**
	 * half is kept exactly as given; no mapping to a morning or afternoon value happens here.
	 */
	private String half;
	/**
	 * idCard, name and phone hold personal data in plain fields; nothing here masks or validates
	 * them.
	 */
	private String idCard;
	private String name;
	private String phone;
	private String insureType;
	/**
	 * startTime and endTime match PoolInfo's fields in name and type, so a chosen slot's values
	 * can be copied across as they are.
	 */
	private String startTime;
	private String endTime;

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getHalf() {
		return half;
	}

	public void setHalf(String half) {
		this.half = half;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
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

	public String getInsureType() {
		return insureType;
	}

	public void setInsureType(String insureType) {
		this.insureType = insureType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
