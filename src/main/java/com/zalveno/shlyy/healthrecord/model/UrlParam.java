/*
 * Adds title, rtid and riid string fields, with plain getters and setters, to the request
 * parameters that BaseParam already holds.
 */
package com.zalveno.shlyy.healthrecord.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class UrlParam extends BaseParam {
	private String title;
	private String rtid;
	private String riid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRtid() {
		return rtid;
	}

	public void setRtid(String rtid) {
		this.rtid = rtid;
	}

	public String getRiid() {
		return riid;
	}

	public void setRiid(String riid) {
		this.riid = riid;
	}
}
