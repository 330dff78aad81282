package com.zalveno.shlyy.main.model;

/**
 * A menu row: its text and the drawable resource shown beside it.
 */
public class AdapterModel {
	private String key;
	private int imageId;

	public AdapterModel(String key, int imageId) {
		this.key = key;
		this.imageId = imageId;
	}

	public String getKey() {
		return key;
	}

	public int getImageId() {
		return imageId;
	}
}
