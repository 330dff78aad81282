package com.zalveno.shlyy.news.model;

import com.zalveno.shlyy.common.model.BaseParam;

/**
 * Request of one news item by its id.
 */
public class NewsURL extends BaseParam {
	private String nid;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

}
