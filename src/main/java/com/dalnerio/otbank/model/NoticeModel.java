/*
 * Plain holder for one notice or help article, filled by its setters and read back for display.
 */
package com.dalnerio.otbank.model;

/**
 * A notice or help article: title, content and date.
 */
public class NoticeModel {

    private String id;
    private String title;
    /**
     * Stored as given; whether it is plain text or markup is left to whoever renders it.
     */
    private String content;
    private String date;

    public void setId(String id) {
        this.id = id;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
