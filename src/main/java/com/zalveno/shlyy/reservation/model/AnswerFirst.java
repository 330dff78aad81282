/*
 * A reply that carries an error code and an id, both Strings, with no checks on either.
 */
package com.zalveno.shlyy.reservation.model;

public class AnswerFirst {
	private String errcode;
	private String id;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
