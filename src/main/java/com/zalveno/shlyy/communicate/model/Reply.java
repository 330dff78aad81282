/*
 * Holds one reply as four strings with getters and setters; unlike Communication it is not
 * Serializable, so it cannot be put into an extra as a Serializable by itself.
 */
package com.zalveno.shlyy.communicate.model;

/**
 * One reply to a question.
 */
public class Reply {

    private String user_name;
    private String avatar;
    /**
     * create_time is kept as text; no date parsing or ordering happens here.
     */
    private String create_time;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
