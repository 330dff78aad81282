/*
 * Plain data holder for one symptom entry: a part name, a symptom name and a symptom id, all
 * strings. The getters and setters keep the underscored field names as they stand.
 */
package com.zalveno.shlyy.diagnose.model;

public class Symptom {
	private String partname;
	private String symptom_name;
	private String symptom_id;

	public String getPartname() {
		return partname;
	}

	public void setPartname(String partname) {
		this.partname = partname;
	}

	public String getSymptom_name() {
		return symptom_name;
	}

	public void setSymptom_name(String symptom_name) {
		this.symptom_name = symptom_name;
	}

	public String getSymptom_id() {
		return symptom_id;
	}

	public void setSymptom_id(String symptom_id) {
		this.symptom_id = symptom_id;
	}
}
