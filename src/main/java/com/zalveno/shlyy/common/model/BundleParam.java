package com.zalveno.shlyy.common.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries the parameter map of a screen through an Intent bundle. Every value must be
 * Serializable.
 */
public class BundleParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private HashMap<String, Object> map;

	public BundleParam convert(Map<String, Object> param) {
		map = new HashMap<String, Object>(param);
		return this;
	}

	public Map<String, Object> getMap() {
		return map;
	}
}
