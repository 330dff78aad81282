package com.zalveno.shlyy.serviceprice.model;

/**
 * A label ("project") and its value ("content"), read by field name for a simple list row.
 */
public class ServiceAdapterModel {

	private String project;
	private Object content;

	public ServiceAdapterModel(String project, Object content) {
		this.project = project;
		this.content = content;
	}

	public String getProject() {
		return project;
	}

	public Object getContent() {
		return content;
	}
}
