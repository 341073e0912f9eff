/*
 * Holds one template record as plain fields with getters and setters. Extending LitePalSupport
 * lets LitePal persist it as a table row, and Serializable lets it be passed whole between Android
 * components. Several image parts come as an int field plus a String field (src/url,
 * foregroundSrc/foregroundUrl, peopleSrc/peopleUrl, smallSrc/smallUrl). Nothing here links,
 * validates or derives one field from another, so callers decide which field of a pair to read.
 */
package com.g8z.rm1.dvp7.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class MbData extends LitePalSupport implements Serializable {
    private int src;
    private String name;
    private String classes;
    private String url;
    private int foregroundSrc;
    private String foregroundUrl;
    /**
     * The field is named isVip, but its accessors are setVip(boolean) and isVip(). Bean-style
     * tools therefore see a property called "vip", while the field itself keeps the name isVip.
     */
    private boolean isVip;
    private long time;
    private int gifSrc;
    /**
     * This flag is set independently of gifSrc. The class does not require a nonzero gifSrc when
     * the flag is true.
     */
    private boolean isGif;
    private float peopleWidth;//人物width
    private float peopleScale;//人物缩放比例
    private int peopleSrc;
    private String peopleUrl;
    /**
     * This is stored as a String rather than a boolean, so callers compare its text. The class
     * imposes no format and starts it as null.
     */
    private String collect;
    private int smallSrc;
    private String smallUrl;

    /**
     * The field stays 0 when never set, so readers must handle a zero frame rate themselves.
     */
    private int fps;

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getSmallSrc() {
        return smallSrc;
    }

    public void setSmallSrc(int smallSrc) {
        this.smallSrc = smallSrc;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public float getPeopleWidth() {
        return peopleWidth;
    }

    public void setPeopleWidth(float peopleWidth) {
        this.peopleWidth = peopleWidth;
    }

    public float getPeopleScale() {
        return peopleScale;
    }

    public void setPeopleScale(float peopleScale) {
        this.peopleScale = peopleScale;
    }

    public int getPeopleSrc() {
        return peopleSrc;
    }

    public void setPeopleSrc(int peopleSrc) {
        this.peopleSrc = peopleSrc;
    }

    public String getPeopleUrl() {
        return peopleUrl;
    }

    public void setPeopleUrl(String peopleUrl) {
        this.peopleUrl = peopleUrl;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setForegroundSrc(int foregroundSrc) {
        this.foregroundSrc = foregroundSrc;
    }

    public void setForegroundUrl(String foregroundUrl) {
        this.foregroundUrl = foregroundUrl;
    }

    /**
     * The parameter is named vip but writes the isVip field, which matches the accessor naming
     * noted on the field.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setGifSrc(int gifSrc) {
        this.gifSrc = gifSrc;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public String getClasses() {
        return classes;
    }

    public String getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }

    public String getUrl() {
        return url;
    }

    public int getForegroundSrc() {
        return foregroundSrc;
    }

    public String getForegroundUrl() {
        return foregroundUrl;
    }

    public boolean isVip() {
        return isVip;
    }

    public long getTime() {
        return time;
    }

    public int getGifSrc() {
        return gifSrc;
    }

    public boolean isGif() {
        return isGif;
    }
}
