/*
 * Holds the outcome of a registration order, pairing a shared Result object with the doctor,
 * section, serial number and fetch time strings returned for that order. Every accessor only
 * stores or returns its field with no checks.
 */
package com.zalveno.shlyy.expert.model;

import com.zalveno.shlyy.common.model.Result;

import java.io.Serializable;

public class Order implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The common Result model is held by reference, so changes made through getResult affect this
	 * order too.
	 */
	private Result result;
	private String SN;
	private String doctorName;
	private String sectionName;
	private String clinicSerialNo;
	private String fetchTime;

	public String getClinicSerialNo() {
		return clinicSerialNo;
	}

	public void setClinicSerialNo(String clinicSerialNo) {
		this.clinicSerialNo = clinicSerialNo;
	}

	public String getFetchTime() {
		return fetchTime;
	}

	public void setFetchTime(String fetchTime) {
		this.fetchTime = fetchTime;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public String getSN() {
		return SN;
	}

	/**
	 * The parameter is named sN, so the assignment targets the SN field without needing "this".
	 */
	public void setSN(String sN) {
		SN = sN;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

}
