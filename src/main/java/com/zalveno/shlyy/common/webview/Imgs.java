package com.zalveno.shlyy.common.webview;

/**
 * An image of an article: ref is the placeholder text (a regular expression) in the body, src
 * the image address.
 */
public class Imgs {
	private String ref;
	private String src;

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
