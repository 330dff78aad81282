/*
 * Serializable, mutable section bean: a title plus a list of MedicalReportItem. Setters store the
 * given list reference, and nothing checks for null.
 */
package com.zalveno.shlyy.medical.model;

import java.io.Serializable;
import java.util.List;

public class MedicalReport implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private List<MedicalReportItem> items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<MedicalReportItem> getItems() {
		return items;
	}

	public void setItems(List<MedicalReportItem> items) {
		this.items = items;
	}

}
