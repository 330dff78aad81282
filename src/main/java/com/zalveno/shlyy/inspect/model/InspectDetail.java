/*
 * Pairs one report's table name with its list of items, which are this package's Content class.
 * Both fields stay null until set.
 */
package com.zalveno.shlyy.inspect.model;

import java.util.List;

/**
 * One inspection report and its items.
 */
public class InspectDetail {
	private String tableName;
	private List<Content> content;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<Content> getContent() {
		return content;
	}

	public void setContent(List<Content> content) {
		this.content = content;
	}

}
