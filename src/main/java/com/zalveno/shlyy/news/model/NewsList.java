package com.zalveno.shlyy.news.model;

import java.io.Serializable;

/**
 * One news item of the older news list; img is the picture URL.
 */
public class NewsList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String time;
	private String img;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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
