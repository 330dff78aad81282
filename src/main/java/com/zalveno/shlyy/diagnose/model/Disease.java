/*
 * Holds one entry of a disease list: its name, body part, medical department and content text, all
 * strings with getters and setters. It is not Serializable, so it cannot be put into an extra as a
 * Serializable.
 */
package com.zalveno.shlyy.diagnose.model;

/**
 * One disease that may cause a symptom.
 */
public class Disease {
	private String disease_name;
	private String part;
	private String medical_dept;
	private String content;

	public String getDisease_name() {
		return disease_name;
	}

	public void setDisease_name(String disease_name) {
		this.disease_name = disease_name;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	public String getMedical_dept() {
		return medical_dept;
	}

	public void setMedical_dept(String medical_dept) {
		this.medical_dept = medical_dept;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
