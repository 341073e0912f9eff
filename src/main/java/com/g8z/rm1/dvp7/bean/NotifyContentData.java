package com.g8z.rm1.dvp7.bean;

/**
 * One local notification from the "notifyContent" config list (Gson): its title, the text shown
 * and the page it opens.
 */
public class NotifyContentData {
    private String title;
    private String content;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
