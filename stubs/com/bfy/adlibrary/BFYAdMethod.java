// Stand-in for the maker's ad SDK (com.bfy.adlibrary, not served by any reachable registry): no ad
// is fetched or drawn; each "ad" is recorded in shownAds and reports itself done on the main
// looper. Only the members this app calls.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallback;
import com.bfy.adlibrary.impl.SplashAdCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BFYAdMethod {
    /** The ads shown so far, in order: "splash", "fullscreen", "reward". */
    public static final List<String> shownAds = Collections.synchronizedList(new ArrayList<>());

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    private BFYAdMethod() {
    }

    /** Makes the ad SDK ready (isNotInitAd false, isTTInit true). */
    public static void initAd(Context context, String appName, boolean debug, String adJson, boolean b) {
        initialized = true;
    }

    public static boolean isNotInitAd() {
        return !initialized;
    }

    public static boolean isTTInit() {
        return initialized;
    }

    /** Does nothing here. */
    public static void IsShowDownloadTypePopup(String value) {
    }

    /** Records "splash", then reports the ad closed. */
    public static void showSplashAd(Activity activity, ViewGroup container, SplashAdCallback callback) {
        shownAds.add("splash");
        MAIN.post(callback::OnClose);
    }

    /** Records "fullscreen", then reports it watched and closed. */
    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callback) {
        shownAds.add("fullscreen");
        MAIN.post(() -> {
            callback.onRewardSuccessShow();
            callback.OnClose();
        });
    }

    /** Records "reward", then reports it shown and watched to the end. */
    public static void showRewardVideoAd(Activity activity, RewardVideoAdCallback callback) {
        shownAds.add("reward");
        MAIN.post(() -> {
            callback.onShow();
            callback.onRewardSuccessShow();
        });
    }

    /** Test-only: forgets the ads shown and the init (BFYMethod.reset calls it). */
    public static void reset() {
        shownAds.clear();
        initialized = false;
    }
}
