// Stand-in for the maker's config SDK (com.bafenyi.zh.bafenyilib, not served by any reachable
// registry): the "more apps" picture request, answered from BFYConfig's test-set list.
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.util.ArrayList;

public final class BFYRequest {
    private BFYRequest() {
    }

    /** Answers on the main looper: (true, list) when a test set BFYConfig.setMoreAppPics, else (false, null). */
    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult result) {
        ArrayList<String> pics = BFYConfig.getMoreAppPics();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pics != null) {
                result.onResult(true, new ArrayList<>(pics));
            } else {
                result.onResult(false, null);
            }
        });
    }
}
