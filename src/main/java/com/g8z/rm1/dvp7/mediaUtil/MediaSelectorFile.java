package com.g8z.rm1.dvp7.mediaUtil;

/**
 * One picture of a MediaSelectorFolder; filePath "" stands for the camera entry.
 */
public class MediaSelectorFile {
    /**
     * Readers treat both null and "" as "not a picture".
     */
    public String filePath;

    public MediaSelectorFile(String filePath) {
        this.filePath = filePath;
    }
}
