/*
 * A serializable holder for a service type's name, a single mtId and a plural mtIds, all plain
 * strings stored and returned unchanged.
 */
package com.zalveno.shlyy.serviceprice.model;

import java.io.Serializable;

public class ServiceType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String mtId;

	private String mtIds;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMtId() {
		return mtId;
	}

	public void setMtId(String mtId) {
		this.mtId = mtId;
	}

	public String getMtIds() {
		return mtIds;
	}

	public void setMtIds(String mtIds) {
		this.mtIds = mtIds;
	}

}
