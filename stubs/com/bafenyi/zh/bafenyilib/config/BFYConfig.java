// Stand-in for the maker's config SDK (com.bafenyi.zh.bafenyilib, not served by any reachable
// registry): remote config answers come from values a test may set; only the members this app calls.
package com.bafenyi.zh.bafenyilib.config;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BFYConfig {
    private static final Map<String, String> otherParams = new HashMap<>();
    private static boolean tenseCity;
    private static String updateVersion;
    private static Context context;

    private BFYConfig() {
    }

    /** Called by BFYMethod.init: the context getAppVersionCode reads the app's version through. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The value a test set for key, else def. */
    public static synchronized String getOtherParamsForKey(String key, String def) {
        String value = otherParams.get(key);
        return value != null ? value : def;
    }

    /** Test-only: sets a config parameter (null removes it). */
    public static synchronized void setOtherParamsForKey(String key, String value) {
        if (value == null) {
            otherParams.remove(key);
        } else {
            otherParams.put(key, value);
        }
    }

    /** The tense-city (restricted) mode; false unless set. */
    public static boolean getTenseCity() {
        return tenseCity;
    }

    /** Test-only. */
    public static void setTenseCity(boolean value) {
        tenseCity = value;
    }

    /** The app's versionCode from its package info; "0" before BFYMethod.init. */
    @SuppressWarnings("deprecation")
    public static String getAppVersionCode() {
        if (context == null) {
            return "0";
        }
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** The newest published versionCode: the app's own unless a test set one. */
    public static String getUpdateVersion() {
        return updateVersion != null ? updateVersion : getAppVersionCode();
    }

    /** Test-only. */
    public static void setUpdateVersion(String versionCode) {
        updateVersion = versionCode;
    }

    /** The "more apps" picture addresses: none here (null). */
    public static ArrayList<String> getMoreAppPics() {
        return null;
    }

    /** The ad server name handed to the ad SDK (none here). */
    public static String getAdServer() {
        return "";
    }

    /** Test-only: clears every value set above (BFYMethod.reset calls it). */
    public static synchronized void reset() {
        otherParams.clear();
        tenseCity = false;
        updateVersion = null;
    }
}
