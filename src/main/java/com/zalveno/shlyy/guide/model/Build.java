package com.zalveno.shlyy.guide.model;

/**
 * One floor of a building, read from assets/build.xml.
 */
public class Build {
	private String floor;
	private String desc;

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
