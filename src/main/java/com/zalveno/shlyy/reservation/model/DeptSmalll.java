/*
 * A sub-department holding only its name, which ExamChooseChildAdapter shows as the text of one
 * row.
 */
package com.zalveno.shlyy.reservation.model;

import java.io.Serializable;

public class DeptSmalll implements Serializable {
	private static final long serialVersionUID = 1L;
	private String dept_name;

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

}
