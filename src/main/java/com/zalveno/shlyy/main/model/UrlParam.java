/*
 * BaseParam subclass adding the sinceId and maxId strings, kept unparsed; both start null until
 * set.
 */
package com.zalveno.shlyy.main.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class UrlParam extends BaseParam {
	private String sinceId;
	private String maxId;

	public String getSinceId() {
		return sinceId;
	}

	public void setSinceId(String sinceId) {
		this.sinceId = sinceId;
	}

	public String getMaxId() {
		return maxId;
	}

	public void setMaxId(String maxId) {
		this.maxId = maxId;
	}
}
