// Stand-in for the maker's ad SDK (com.bfy.adlibrary, not served by any reachable registry): the
// full-screen video ad callback.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void error(boolean b, String message, int code);

    void onRewardSuccessShow();

    void OnClose();
}
