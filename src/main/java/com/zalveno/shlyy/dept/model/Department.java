/*
 * Holds a department's name and summary as strings; Serializable with a fixed version, so it can
 * be written with Java serialization, for example into an extra.
 */
package com.zalveno.shlyy.dept.model;

import java.io.Serializable;

public class Department implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String summary;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
