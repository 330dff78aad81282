/*
 * Pairs one time label with the list of MonthExaminationItem entries under it; list stays null
 * until set.
 */
package com.zalveno.shlyy.examination.model;

import java.util.List;

public class MonthExamination {
	private String time;
	private List<MonthExaminationItem> list;

	public String getTime () {
		return time;
	}

	public void setTime (String time) {
		this.time = time;
	}

	public List<MonthExaminationItem> getList () {
		return list;
	}

	public void setList (List<MonthExaminationItem> list) {
		this.list = list;
	}
}
