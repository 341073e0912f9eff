package com.g8z.rm1.dvp7.bean;

/**
 * One local notification from the "notifyContent" config list (Gson): its title, the text shown
 * and the page it opens.
 */
public class NotifyContentData {
    /**
     * No setters: Gson fills these by reflection, so the names must match the config keys.
     */
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
