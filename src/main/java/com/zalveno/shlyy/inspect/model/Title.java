package com.zalveno.shlyy.inspect.model;

/**
 * Group header of an inspection item: its name and result.
 */
public class Title {
	private String name;
	private String result;

	public Title(Content content) {
		this.name = content.getName();
		this.result = content.getResult();
	}

	public String getName() {
		return name;
	}

	public String getResult() {
		return result;
	}
}
