/*
 * HttpResult that also carries a list of ExamHistory entries, which is null until set.
 */
package com.zalveno.shlyy.examination.model;

import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class ExamHistoryResult extends HttpResult {
	private List<ExamHistory> list;

	public List<ExamHistory> getList () {
		return list;
	}

	public void setList (List<ExamHistory> list) {
		this.list = list;
	}
}
