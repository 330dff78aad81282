package com.zalveno.shlyy.medicineprice.model;

/**
 * A label and its value, shown as one row of a detail list.
 */
public class TitleDetails {

    private String titile;
    private String content;

    public TitleDetails(String titile, String content) {
        this.titile = titile;
        this.content = content;
    }

    public String getTitile() {
        return titile;
    }

    public String getContent() {
        return content;
    }
}
