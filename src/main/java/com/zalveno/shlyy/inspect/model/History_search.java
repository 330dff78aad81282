package com.zalveno.shlyy.inspect.model;

/**
 * A searched report number and its date, kept in the history_search table.
 */
public class History_search {
	private String num;
	private String date;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
