/*
 * One department held as a single Serializable name String, with a getter and setter and no
 * checks.
 */
package com.zalveno.shlyy.register.model;

import java.io.Serializable;

/**
 * A department, searched by name.
 */
public class Depart implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
