package com.g8z.rm1.dvp7.utils;

/**
 * Called once a reward video was watched, or when the user declined to watch it.
 */
public interface RewardCallBack2 {
    void onRewardSuccessShow();

    void onCancel();
}
