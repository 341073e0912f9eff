package com.g8z.rm1.dvp7.bean;

/**
 * One entry of the gallery grid. test marks the sample entry ("a0"); an empty path is the ad slot.
 */
public class PhotoInfo {
    /**
     * An empty string here marks the ad slot, not a file.
     */
    private String path;
    private boolean test;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTest(boolean test) {
        this.test = test;
    }
}
