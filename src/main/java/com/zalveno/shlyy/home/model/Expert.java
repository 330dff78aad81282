/*
 * Serializable and read-only: six string fields exposed by getters alone, with no setters or
 * constructor arguments, so every field stays null unless filled directly.
 */
package com.zalveno.shlyy.home.model;

import java.io.Serializable;

/**
 * 专家信息
 */
public class Expert implements Serializable {

    private String id;
    private String name;
    private String title;
    private String avatar;
    private String content;
    private String hospital_name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getHospital_name() {
        return hospital_name;
    }
}
