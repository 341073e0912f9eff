/*
 * Stores one user record as a Serializable bean persisted through LitePal. It has text fields for
 * title, time, remark and two addresses, plus two int fields. No field is validated or derived
 * from another.
 */
package com.g8z.rm1.dvp7.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class UserRecordInfo extends LitePalSupport implements Serializable {
    private String title;
    /**
     * The time text and the int timeNum are set separately. Nothing here keeps them consistent
     * with each other.
     */
    private String time;
    private String photoAddress;
    private String recordAddress;
    private String remake;
    /**
     * This reads as 0 when never set, the same value an explicit zero would give.
     */
    private int photoShareType;
    private int timeNum;

    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    public int getPhotoShareType() {
        return photoShareType;
    }

    public void setPhotoShareType(int photoShareType) {
        this.photoShareType = photoShareType;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public String getRecordAddress() {
        return recordAddress;
    }

    public void setRecordAddress(String recordAddress) {
        this.recordAddress = recordAddress;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
