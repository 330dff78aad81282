/*
 * An image of one news item, read through getters only; src and ref stay null unless set
 * elsewhere.
 */
package com.zalveno.shlyy.news.model;

import java.io.Serializable;

/**
 * 新闻图片：ref 为正文中的占位文本，src 为图片地址
 */
public class NewsImage implements Serializable {

    private String src;
    private String ref;

    public String getSrc() {
        return src;
    }

    public String getRef() {
        return ref;
    }
}
