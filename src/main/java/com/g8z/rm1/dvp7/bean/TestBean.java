package com.g8z.rm1.dvp7.bean;

/**
 * Gson model of the segmentation answer: the cut-out as a base64 PNG.
 */
public class TestBean {
    /**
     * Named after the JSON key Gson maps it from; holds base64 text, not bytes.
     */
    private String body_image;

    public String getBody_image() {
        return body_image;
    }
}
