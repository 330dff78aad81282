package com.zalveno.shlyy.navigate.model;

/**
 * A heading ("project") and its text ("content") of one list row.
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
