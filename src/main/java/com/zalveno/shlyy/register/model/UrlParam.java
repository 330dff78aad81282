/*
 * Request parameters that add a single sid String to the BaseParam fields.
 */
package com.zalveno.shlyy.register.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class UrlParam extends BaseParam {
	private String sid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

}
