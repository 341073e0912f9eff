// Stand-in for the maker's config SDK (com.bafenyi.zh.bafenyilib, not served by any reachable
// registry): the callback of BFYRequest.getMoreAppPic.
package com.bafenyi.zh.bafenyilib.request;

import java.util.ArrayList;

public final class BFYRequestListener {
    private BFYRequestListener() {
    }

    /** success with the picture addresses, or false with null. */
    public interface getMoreAppPicResult {
        void onResult(boolean success, ArrayList<String> picUrls);
    }
}
