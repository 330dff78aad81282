package com.zalveno.shlyy.diagnose.model;

import java.util.List;

/**
 * Symptoms returned for one body part and gender; symptom stays null until set.
 */
public class SymptomResult {
	private List<Symptom> symptom;

	public List<Symptom> getSymptom() {
		return symptom;
	}

	public void setSymptom(List<Symptom> symptom) {
		this.symptom = symptom;
	}
}
