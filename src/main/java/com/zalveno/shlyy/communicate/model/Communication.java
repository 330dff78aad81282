/*
 * Holds one question's id, author name, avatar, creation time, title and content as strings with
 * getters and setters; no field is checked or converted, so null or empty values pass through as
 * given.
 */
package com.zalveno.shlyy.communicate.model;

import java.io.Serializable;

/**
 * One question of the question list; passed to the detail screens as a Serializable extra.
 */
public class Communication implements Serializable {

    /**
     * Declared explicitly so the serialization version stays fixed instead of being computed from
     * the class structure, which can differ between builds and make reading an instance back fail.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String user_name;
    private String avatar;
    private String create_time;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
