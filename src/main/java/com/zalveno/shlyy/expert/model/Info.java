/*
 * Carries an expert's work status and fee between components as a small Serializable value object
 * with plain getters and setters.
 */
package com.zalveno.shlyy.expert.model;

import java.io.Serializable;

public class Info implements Serializable {
	private static final long serialVersionUID = 1L;
	private String WorkStatus;
	/**
	 * A float fee can round decimal amounts, so exact money arithmetic should not rely on it.
	 */
	private float ExpertFee;

	public String getWorkStatus() {
		return WorkStatus;
	}

	public void setWorkStatus(String workStatus) {
		WorkStatus = workStatus;
	}

	public float getExpertFee() {
		return ExpertFee;
	}

	public void setExpertFee(float expertFee) {
		ExpertFee = expertFee;
	}

}
