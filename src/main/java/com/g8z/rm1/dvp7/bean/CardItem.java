package com.g8z.rm1.dvp7.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row for a record card on the home page. time is a "yyyy-MM-dd" string.
 */
public class CardItem extends LitePalSupport implements Serializable {
    private String title;
    /**
     * As "yyyy-MM-dd" text, string order matches date order only while every row keeps that
     * format.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
