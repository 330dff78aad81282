/*
 * Reply to an exam history request: an error code String and the list of ExamHistoryItem entries,
 * null when unset.
 */
package com.zalveno.shlyy.reservation.model;

import java.util.List;

public class ExamHistory {
	private String errcode;
	private List<ExamHistoryItem> list;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public List<ExamHistoryItem> getList() {
		return list;
	}

	public void setList(List<ExamHistoryItem> list) {
		this.list = list;
	}

}
