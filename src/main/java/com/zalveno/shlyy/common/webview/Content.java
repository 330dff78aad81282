package com.zalveno.shlyy.common.webview;

import java.util.List;

/**
 * An article shown by WebActivity: title, time, HTML body and the images its body refers to.
 */
public class Content {
	private String title;
	private String time;
	private String body;
	private List<Imgs> imgs;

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

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public List<Imgs> getImgs() {
		return imgs;
	}

	public void setImgs(List<Imgs> imgs) {
		this.imgs = imgs;
	}
}
