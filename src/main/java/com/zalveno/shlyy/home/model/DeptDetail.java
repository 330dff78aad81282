package com.zalveno.shlyy.home.model;

/**
 * 科室详情，body 为 HTML 介绍
 */
public class DeptDetail {

    private String body;

    public String getBody() {
        return body;
    }
}
