// Stand-in for the maker's ad SDK (com.bfy.adlibrary, not served by any reachable registry): the
// reward video ad callback.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallback {
    void onShow();

    void onRewardSuccessShow();
}
