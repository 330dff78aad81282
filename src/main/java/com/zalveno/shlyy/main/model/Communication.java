/*
 * Mutable bean of six string fields with plain getters and setters. Nothing is validated or
 * derived, so null or empty values pass through unchanged, and every field starts null.
 */
package com.zalveno.shlyy.main.model;

public class Communication {
	private String id;
	private String name;
	private String avatar;
	private String time;
	private String title;
	private String detail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
}
