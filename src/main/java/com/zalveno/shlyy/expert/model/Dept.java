package com.zalveno.shlyy.expert.model;

import java.io.Serializable;

/**
 * One department of a branch, as listed by the department list requests.
 */
public class Dept implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String dept_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

}
