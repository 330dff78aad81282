/*
 * Carries the header data of one medical check: the unit's number and name, the check number and
 * date, the person's name and identity number, the physical summary and the suggestion. Every
 * field is a plain String with a getter and setter and no checks, so null or empty values pass
 * through unchanged.
 */
package com.zalveno.shlyy.medical.model;

public class MedicalSummary {
	private String unit_number;
	private String unit_name;
	private String check_number;
	/**
	 * Held as text; no date format is checked or parsed here, so any parsing is left to the code
	 * that reads it.
	 */
	private String check_date;
	/**
	 * The person's name and identity number are held exactly as set, with nothing masked or
	 * validated.
	 */
	private String name;
	private String idenditiy_number;
	private String physical_summary;
	private String suggestion;

	public String getUnit_number() {
		return unit_number;
	}

	public void setUnit_number(String unit_number) {
		this.unit_number = unit_number;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdenditiy_number() {
		return idenditiy_number;
	}

	public void setIdenditiy_number(String idenditiy_number) {
		this.idenditiy_number = idenditiy_number;
	}

	public String getPhysical_summary() {
		return physical_summary;
	}

	public void setPhysical_summary(String physical_summary) {
		this.physical_summary = physical_summary;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

}
