package com.g8z.rm1.dvp7.mediaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures: its name and its pictures, newest first.
 */
public class MediaSelectorFolder {
    public String folderName;
    /**
     * Never null. MediaHelper fills it in cursor order, newest first.
     */
    public List<MediaSelectorFile> fileData = new ArrayList<>();

    public MediaSelectorFolder(String folderName) {
        this.folderName = folderName;
    }
}
