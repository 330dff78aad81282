/*
 * Plain serializable bean of five string fields (id, title, name, time, img), each with a getter
 * and setter that store values as given, so nulls and empty strings pass through unchanged.
 */
package com.zalveno.shlyy.healthrecord.model;

import java.io.Serializable;

/**
 * A health record or chart; img is the chart image URL.
 */
public class HealthRecord implements Serializable {
	/**
	 * Explicit version stamp, checked when a serialized instance is read back.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String name;
	private String time;
	private String img;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
