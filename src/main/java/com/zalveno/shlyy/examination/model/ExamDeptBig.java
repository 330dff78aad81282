/*
 * Groups a list of ExamDeptSmalll entries under one dept_name; it is Serializable, and each entry
 * of depts must be too for the whole group to serialize.
 */
package com.zalveno.shlyy.examination.model;

import java.io.Serializable;
import java.util.List;

public class ExamDeptBig implements Serializable {
	private String dept_name;
	private List<ExamDeptSmalll> depts;

	public String getDept_name () {
		return dept_name;
	}

	public void setDept_name (String dept_name) {
		this.dept_name = dept_name;
	}

	public List<ExamDeptSmalll> getDepts () {
		return depts;
	}

	public void setDepts (List<ExamDeptSmalll> depts) {
		this.depts = depts;
	}
}
