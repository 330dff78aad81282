/*
 * Carries the request parameters title, content, uid and since_id on top of whatever BaseParam
 * holds; it only stores the values and checks none of them.
 */
package com.zalveno.shlyy.communication.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class UrlParam extends BaseParam {
	private String title;
	private String content;
	private String uid;
	private String since_id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSince_id() {
		return since_id;
	}

	public void setSince_id(String since_id) {
		this.since_id = since_id;
	}

}
