package com.g8z.rm1.dvp7.bean;

import android.graphics.Bitmap;

/**
 * A sticker to place on the matting canvas. src -1 marks a copy made by the duplicate button.
 */
public class UsePicture {
    private Bitmap picture;
    /**
     * Set apart from the bitmap; setPicture does not change them, so they can differ from its
     * size.
     */
    private int width;
    private int height;
    /**
     * -1 marks a copy made by the duplicate button.
     */
    private int src;

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
