/*
 * Holds one item of an inspection report as plain strings: its name, result, unit, reference and
 * flag. No field is checked or given a default, so each stays null until it is set. The class is
 * Serializable, so whole items can be written with Java serialization.
 */
package com.zalveno.shlyy.inspect.model;

import java.io.Serializable;

/**
 * One item of an inspection report; flag marks an abnormal result.
 */
public class Content implements Serializable {
	/**
	 * Explicit version id, so serialization does not rely on a computed one.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String result;
	private String unit;
	private String reference;
	private String flag;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
