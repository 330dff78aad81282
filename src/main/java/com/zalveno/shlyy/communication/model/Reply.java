/*
 * Holds one reply's avatar, name, time and detail text as strings; being Serializable lets a list
 * of these sit inside an object written with Java serialization.
 */
package com.zalveno.shlyy.communication.model;

import java.io.Serializable;

public class Reply implements Serializable {
	private static final long serialVersionUID = 1L;
	private String avatar;
	private String name;
	private String time;
	private String detail;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

}
