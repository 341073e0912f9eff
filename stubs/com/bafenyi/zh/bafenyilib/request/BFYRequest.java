// Stand-in for the maker's config SDK (com.bafenyi.zh.bafenyilib, not served by any reachable
// registry): the "more apps" picture request; there are no pictures here.
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

public final class BFYRequest {
    private BFYRequest() {
    }

    /** Answers (false, null) on the main looper. */
    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult result) {
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(false, null));
    }
}
