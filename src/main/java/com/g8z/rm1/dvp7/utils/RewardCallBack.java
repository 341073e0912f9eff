package com.g8z.rm1.dvp7.utils;

/**
 * Called once a reward video was watched.
 */
public interface RewardCallBack {
    void onRewardSuccessShow();
}
