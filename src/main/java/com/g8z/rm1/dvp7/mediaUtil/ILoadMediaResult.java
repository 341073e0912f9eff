package com.g8z.rm1.dvp7.mediaUtil;

import java.util.List;

/**
 * Answer of MediaHelper.loadMedia, on the main thread.
 */
public interface ILoadMediaResult {
    /**
     * The list is never empty: folder 0 always comes first.
     */
    void mediaResult(List<MediaSelectorFolder> result);
}
