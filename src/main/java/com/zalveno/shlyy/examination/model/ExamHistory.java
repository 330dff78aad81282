/*
 * Holds one past record with id, score, standard, send_time and period, all kept as strings; any
 * arithmetic on score needs parsing by the caller, since nothing here converts or checks it.
 */
package com.zalveno.shlyy.examination.model;

public class ExamHistory {
	private String id;
	private String score;
	private String standard;
	private String send_time;
	private String period;

	public String getId () {
		return id;
	}

	public void setId (String id) {
		this.id = id;
	}

	public String getScore () {
		return score;
	}

	public void setScore (String score) {
		this.score = score;
	}

	public String getStandard () {
		return standard;
	}

	public void setStandard (String standard) {
		this.standard = standard;
	}

	public String getSend_time () {
		return send_time;
	}

	public void setSend_time (String send_time) {
		this.send_time = send_time;
	}

	public String getPeriod () {
		return period;
	}

	public void setPeriod (String period) {
		this.period = period;
	}
}
