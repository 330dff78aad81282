/*
 * Holds one item row: time, survey_id and the strings start, history and restart, each with a
 * getter and setter. Every field is a String with no conversion or check, so empty or null values
 * pass through as given.
 */
package com.zalveno.shlyy.examination.model;

public class MonthExaminationItem {
	private String time;
	private String survey_id;
	private String start;
	private String history;
	private String restart;

	public String getTime () {
		return time;
	}

	public void setTime (String time) {
		this.time = time;
	}

	public String getSurvey_id () {
		return survey_id;
	}

	public void setSurvey_id (String survey_id) {
		this.survey_id = survey_id;
	}

	public String getStart () {
		return start;
	}

	public void setStart (String start) {
		this.start = start;
	}

	public String getHistory () {
		return history;
	}

	public void setHistory (String history) {
		this.history = history;
	}

	public String getRestart () {
		return restart;
	}

	public void setRestart (String restart) {
		this.restart = restart;
	}
}
