package com.zalveno.shlyy.navigate.model;

/**
 * One row of the hospital guide list: a heading and its text.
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
