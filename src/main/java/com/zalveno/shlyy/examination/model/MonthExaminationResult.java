/*
 * HttpResult that also carries a list of MonthExamination entries, which is null until set.
 */
package com.zalveno.shlyy.examination.model;

import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class MonthExaminationResult extends HttpResult {
	private List<MonthExamination> list;

	public List<MonthExamination> getList () {
		return list;
	}

	public void setList (List<MonthExamination> list) {
		this.list = list;
	}

}
