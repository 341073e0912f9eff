package com.g8z.rm1.dvp7.bean;

/**
 * One page of the pro dialog's pager: a drawable resource id.
 */
public class ProBean {
    /**
     * The no-arg constructor leaves 0, which is never a valid resource id.
     */
    private int src;

    public ProBean() {
    }

    public ProBean(int src) {
        this.src = src;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
