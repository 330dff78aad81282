/*
 * Wraps one outpatient check reply: an error code String beside the summary header and the list of
 * reports. A field that is never set stays null.
 */
package com.zalveno.shlyy.medical.model;

import java.util.List;

public class OutpatientMedicalBean {
	private String errcode;
	private MedicalSummary summary;
	private List<MedicalReport> report;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public MedicalSummary getSummary() {
		return summary;
	}

	public void setSummary(MedicalSummary summary) {
		this.summary = summary;
	}

	public List<MedicalReport> getReport() {
		return report;
	}

	public void setReport(List<MedicalReport> report) {
		this.report = report;
	}

}
