package com.g8z.rm1.dvp7.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.g8z.rm1.dvp7.BuildConfig;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.activity.SplashAdActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.litepal.LitePal;

/**
 * Sets up utilities, LitePal and data at start, starts the SDKs once consent is stored, and
 * watches foreground returns for the splash ad.
 */
public class App extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static App instance;

    // Running string of "Vip<pos>--" tokens: templates unlocked by a video in this process.
    public static String isGetVip = "";
    // An update is waiting (shown instead of the privacy-policy dot).
    public static boolean isOldUpdate;
    // 0 normal start, 1 started from a local notification.
    public static int appNotifyType;
    // The gallery's banner ad may show; closing it clears this.
    public static boolean isBanner = true;

    // Started activities; 0 means the app is in the background.
    private int startedActivities;
    private boolean wasInBackground;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        LitePal.initialize(this);
        DataUtil.initData();
        // The SDKs start only once the user accepted the notice (SplashActivity then stores the
        // version); on that first start SplashActivity calls initAllSdk itself.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("app_version", ""))) {
            initAllSdk();
        }
        registerActivityLifecycleCallbacks(new SplashAdOnForeground());
    }

    /**
     * Starts the maker's SDK and the analytics.
     */
    public void initAllSdk() {
        // All three values come from BuildConfig and are fixed at build time. FLAVOR is the
        // product flavour name.
        BFYMethod.init(this, BuildConfig.appid, BuildConfig.secretkey, BuildConfig.FLAVOR);
        JAnalyticsInterface.init(this);
    }

    /**
     * Shows the splash ad when the app comes back from the background, unless the user is VIP or
     * ads are off. "banAd" (set before leaving for the camera app) skips it once instead.
     */
    private class SplashAdOnForeground implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            // Starts are counted rather than one activity tracked. Moving between screens starts
            // the new one before the old one stops, so the count stays above 0.
            startedActivities++;
            // Only the first start after a real trip to the background goes on. At launch
            // wasInBackground is false, so the ad never shows then.
            if (startedActivities != 1 || !wasInBackground) {
                return;
            }
            wasInBackground = false;
            // A splash screen coming to the front does not start another splash ad on top of
            // itself.
            if (activity instanceof SplashActivity || activity instanceof SplashAdActivity) {
                return;
            }
            if (PreferenceUtil.getBoolean("banAd", false)) {
                // The flag is cleared here, so only this one return is skipped.
                PreferenceUtil.put("banAd", false);
                return;
            }
            if (CommonUtil.isShowAd() && !CommonUtil.isVip()) {
                activity.startActivity(new Intent(activity, SplashAdActivity.class));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities <= 0) {
                // Clamped at 0, so an unmatched stop can never leave the count negative.
                startedActivities = 0;
                // A rotation stops and restarts the activity, but it is not a trip to the
                // background.
                if (!activity.isChangingConfigurations()) {
                    wasInBackground = true;
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
