/*
 * A department group: its own name and the list of DeptSmalll sub-departments under it. It is
 * Serializable; depts is null until set, so callers must handle a missing list.
 */
package com.zalveno.shlyy.reservation.model;

import java.io.Serializable;
import java.util.List;

public class DeptBig implements Serializable {
	private static final long serialVersionUID = 1L;
	private String dept_name;
	private List<DeptSmalll> depts;

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public List<DeptSmalll> getDepts() {
		return depts;
	}

	public void setDepts(List<DeptSmalll> depts) {
		this.depts = depts;
	}

}
