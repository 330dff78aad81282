/*
 * Holds one prescribed drug as six plain Strings: name, time, type, unit, ycjl and ypyf, each with
 * a getter and setter and no checks. It is Serializable, and unset fields stay null.
 */
package com.zalveno.shlyy.medication.model;

import java.io.Serializable;

/**
 * One drug prescribed to the user; ycjl is the single dose and ypyf the usage.
 */
public class Medication implements Serializable {
	/**
	 * Fixed serialization id; changing it makes drugs serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Kept as text, not a parsed date or clock value.
	 */
	private String time;
	private String type;
	private String unit;
	private String ycjl;
	private String ypyf;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getYcjl() {
		return ycjl;
	}

	public void setYcjl(String ycjl) {
		this.ycjl = ycjl;
	}

	public String getYpyf() {
		return ypyf;
	}

	public void setYpyf(String ypyf) {
		this.ypyf = ypyf;
	}

}
