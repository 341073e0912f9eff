package com.g8z.rm1.dvp7.utils;

/**
 * Callbacks of AdUtil.
 */
public class AdConfig {

    public interface SplashCallBack {
        // The splash ad is over (or skipped): go on.
        void skipNextPager();
    }

    /**
     * For a VIP only onSuccessGetReward is called, never adShow.
     */
    public interface RewardVideoCallBack {
        // The video started playing.
        void adShow();

        // The video was watched to the end.
        void onSuccessGetReward();
    }
}
