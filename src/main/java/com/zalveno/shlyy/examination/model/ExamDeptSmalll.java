/*
 * Holds one entry of a department group, its id and dept_name as strings, and is Serializable so
 * it can sit inside ExamDeptBig's list.
 */
package com.zalveno.shlyy.examination.model;

import java.io.Serializable;

public class ExamDeptSmalll implements Serializable {
	private String id;
	private String dept_name;

	public String getId () {
		return id;
	}

	public void setId (String id) {
		this.id = id;
	}

	public String getDept_name () {
		return dept_name;
	}

	public void setDept_name (String dept_name) {
		this.dept_name = dept_name;
	}
}
