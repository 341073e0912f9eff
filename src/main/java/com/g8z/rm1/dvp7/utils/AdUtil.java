package com.g8z.rm1.dvp7.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallback;

public class AdUtil {

    /**
     * Shows the splash ad in container, then calls skipNextPager. A VIP skips the ad at once.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, boolean isVip, AdConfig.SplashCallBack callBack) {
        if (isVip) {
            // For a VIP the callback runs at once, on the caller's thread, before this method
            // returns.
            callBack.skipNextPager();
            return;
        }
        BFYAdMethod.showSplashAd(activity, container, callBack::skipNextPager);
    }

    /**
     * Shows tips while the reward video loads, then adShow once it plays and onSuccessGetReward
     * once it was watched. A VIP gets the reward without the video.
     */
    public static void showRewardVideoAd(Activity activity, String tips, boolean isVip, AdConfig.RewardVideoCallBack callBack) {
        if (isVip) {
            // A VIP gets the reward at once, with no tip and no adShow.
            callBack.onSuccessGetReward();
            return;
        }
        // A null or empty tip shows no toast.
        if (tips != null && !tips.equals("")) {
            CommonUtil.showToast(activity, tips);
        }
        BFYAdMethod.showRewardVideoAd(activity, new RewardVideoAdCallback() {
            @Override
            public void onShow() {
                callBack.adShow();
            }

            @Override
            public void onRewardSuccessShow() {
                callBack.onSuccessGetReward();
            }
        });
    }
}
