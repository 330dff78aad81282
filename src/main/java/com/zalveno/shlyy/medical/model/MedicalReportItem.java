/*
 * Holds one line of a medical check report: the measured result and its unit, the reference
 * ranges, and the abnormal text and flag. Every field is a plain String with a getter and setter
 * and no checks, so unset values stay null.
 */
package com.zalveno.shlyy.medical.model;

import java.io.Serializable;

public class MedicalReportItem implements Serializable {
	/**
	 * Fixed id for Java serialization; changing it makes items serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String item_name;
	private String result;
	private String item_unit;
	private String refer_ranges;
	private String abnormal_info;
	/**
	 * Kept as a String like the rest, so it holds whatever text is set; nothing here turns it into
	 * a boolean.
	 */
	private String is_abnormal;

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getItem_unit() {
		return item_unit;
	}

	public void setItem_unit(String item_unit) {
		this.item_unit = item_unit;
	}

	public String getRefer_ranges() {
		return refer_ranges;
	}

	public void setRefer_ranges(String refer_ranges) {
		this.refer_ranges = refer_ranges;
	}

	public String getAbnormal_info() {
		return abnormal_info;
	}

	public void setAbnormal_info(String abnormal_info) {
		this.abnormal_info = abnormal_info;
	}

	public String getIs_abnormal() {
		return is_abnormal;
	}

	public void setIs_abnormal(String is_abnormal) {
		this.is_abnormal = is_abnormal;
	}

}
