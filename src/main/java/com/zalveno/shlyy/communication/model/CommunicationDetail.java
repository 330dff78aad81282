/*
 * Holds one question (author name, avatar, time, title, detail text) together with its list of
 * replies and a status code and description, all with plain getters and setters. Nothing here
 * checks code; any comparison with "10000" is left to the code that reads this object.
 */
package com.zalveno.shlyy.communication.model;

import java.util.List;

/**
 * A question with its replies; code "10000" means success.
 */
public class CommunicationDetail {
	private String code;
	private String desc;
	private String avatar;
	private String time;
	private String name;
	private String title;
	private String detail;
	/**
	 * Uses the Reply of this same package (name, time, detail), not the one in the communicate
	 * package, and stays null until set.
	 */
	private List<Reply> reply;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public List<Reply> getReply() {
		return reply;
	}

	public void setReply(List<Reply> reply) {
		this.reply = reply;
	}

}
