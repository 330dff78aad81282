/*
 * Wraps the depts list of a response; it stays null, not empty, until set.
 */
package com.zalveno.shlyy.expert.model;

import java.util.List;

/**
 * Department list response.
 */
public class Depts {
	private List<Dept> depts;

	public List<Dept> getDepts() {
		return depts;
	}

	public void setDepts(List<Dept> depts) {
		this.depts = depts;
	}

}
