/*
 * Adds a single string id to the fields HttpResult already provides.
 */
package com.zalveno.shlyy.examination.model;

import com.soltebex.txutils.network.model.HttpResult;

public class AnswerFirst extends HttpResult {
	private String id;

	public String getId () {
		return id;
	}

	public void setId (String id) {
		this.id = id;
	}
}
