package com.zalveno.shlyy.register.model;

import java.io.Serializable;

/**
 * A child department; ksmc is its name.
 */
public class CHildNode implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ksmc;

	public String getKsmc() {
		return ksmc;
	}

	public void setKsmc(String ksmc) {
		this.ksmc = ksmc;
	}

	/**
	 * SectionActivity reads the node it is given through toString, as the department name.
	 */
	@Override
	public String toString() {
		return ksmc;
	}

}
