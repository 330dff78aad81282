/*
 * One news or notice item: id, title, time, author, body text and its images. It has getters only,
 * so nothing in this class sets the fields, and any field left unset stays null.
 */
package com.zalveno.shlyy.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻/公告
 */
public class News implements Serializable {

    private String news_id;
    private String title;
    private String time;
    private String author;
    private String content;
    private List<NewsImage> img;

    public String getNews_id() {
        return news_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public List<NewsImage> getImg() {
        return img;
    }
}
