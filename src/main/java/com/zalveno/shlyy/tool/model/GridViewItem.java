package com.zalveno.shlyy.tool.model;

/**
 * One cell of the tool grid: an icon resource and its title.
 */
public class GridViewItem {

    private int imageId;
    private String title;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
