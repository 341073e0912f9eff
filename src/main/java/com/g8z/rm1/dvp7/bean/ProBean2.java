package com.g8z.rm1.dvp7.bean;

/**
 * One page of the "more apps" pager: a picture address.
 */
public class ProBean2 {
    /**
     * Stored as given; when unset it stays null.
     */
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
