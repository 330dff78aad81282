/*
 * Holds one triage entry as plain strings: its id, name, body part, department and description. No
 * field is checked or given a default, so each stays null until set. The class is Serializable, so
 * an entry can be written whole with Java serialization.
 */
package com.zalveno.shlyy.triage.model;

import java.io.Serializable;

/**
 * A symptom or an illness in the triage lists.
 */
public class Symptiom implements Serializable {
	/**
	 * Explicit version id for Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String bodypart;
	private String department;
	private String descr;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBodypart() {
		return bodypart;
	}

	public void setBodypart(String bodypart) {
		this.bodypart = bodypart;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

}
