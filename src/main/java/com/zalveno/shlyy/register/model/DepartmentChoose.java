/*
 * Holds a list of Depart entries under the expert property, with a plain getter and setter.
 */
package com.zalveno.shlyy.register.model;

import java.util.List;

public class DepartmentChoose {
	private List<Depart> expert;

	public List<Depart> getExpert() {
		return expert;
	}

	public void setExpert(List<Depart> expert) {
		this.expert = expert;
	}
}
