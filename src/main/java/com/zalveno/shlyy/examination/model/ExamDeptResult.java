/*
 * HttpResult that also carries a list of ExamDeptBig entries, which is null until set.
 */
package com.zalveno.shlyy.examination.model;

import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class ExamDeptResult extends HttpResult {
	private List<ExamDeptBig> depts;

	public List<ExamDeptBig> getDepts () {
		return depts;
	}

	public void setDepts (List<ExamDeptBig> depts) {
		this.depts = depts;
	}
}
