/*
 * Wraps a list of ExpertDoctor; the list stays null, not empty, until set.
 */
package com.zalveno.shlyy.expert.model;

import java.util.List;

/**
 * Expert list response.
 */
public class Experts {
	private List<ExpertDoctor> experts;

	public List<ExpertDoctor> getExperts() {
		return experts;
	}

	public void setExperts(List<ExpertDoctor> experts) {
		this.experts = experts;
	}

}
