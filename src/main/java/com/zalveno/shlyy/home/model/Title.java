/*
 * Builds a display row from an ExamineContent: the constructor copies the name and result, then
 * sets the normal flag from whether the content's ms is blank. This object's own ms is not filled
 * from the content; it stays empty unless setMs is called.
 */
package com.zalveno.shlyy.home.model;

public class Title {
    private String title;
    private String result;
    private boolean isNomal = true;
    private String ms = "";

    public Title(ExamineContent content) {
        this.title = content.getName();
        this.result = content.getResult();
        isNomal(content);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isNomal() {
        return isNomal;
    }

    public void setNomal(boolean nomal) {
        isNomal = nomal;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    /**
     * Sets isNomal to true for a null or empty ms and false otherwise, so even a single space
     * makes the row abnormal.
     */
    public void isNomal(ExamineContent content) {
        if (content.getMs() == null || "".equals(content.getMs())) {
            isNomal = true;
        } else {
            isNomal = false;
        }

    }
}
