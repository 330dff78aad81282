/*
 * Holds one slot's start and end time plus its total and remaining counts, all as strings.
 */
package com.zalveno.shlyy.expert.model;

import java.io.Serializable;

/**
 * One bookable time slot of a session.
 */
public class PoolInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String startTime;
	private String endTime;
	/**
	 * totalNum and leftNum are strings, so comparing counts, for example "10" against "9", needs
	 * Integer.parseInt first, since string order would put "10" before "9".
	 */
	private String totalNum;
	private String leftNum;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getLeftNum() {
		return leftNum;
	}

	public void setLeftNum(String leftNum) {
		this.leftNum = leftNum;
	}

}
