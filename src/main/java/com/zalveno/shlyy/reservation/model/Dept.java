/*
 * Top of the department tree: a list of DeptBig groups, each of which holds its DeptSmalll
 * children.
 */
package com.zalveno.shlyy.reservation.model;

import java.util.List;

/**
 * Exam department groups.
 */
public class Dept {
	private List<DeptBig> depts;

	public List<DeptBig> getDepts() {
		return depts;
	}

	public void setDepts(List<DeptBig> depts) {
		this.depts = depts;
	}

}
