package com.zalveno.shlyy.diagnose.model;

import java.util.List;

/**
 * Diseases returned for one symptom; disease stays null until set.
 */
public class DiseaseResult {
	private List<Disease> disease;

	public List<Disease> getDisease() {
		return disease;
	}

	public void setDisease(List<Disease> disease) {
		this.disease = disease;
	}
}
