// Stand-in for the maker's config/update/share SDK (com.bafenyi.zh.bafenyilib, not served by any
// reachable registry): plain local behaviour, answers from values a test may set; only the members
// this app calls.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public final class BFYMethod {
    private static final String TAG = "BFYMethod";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean showAdState;
    private static Enum.ShowUpdateType updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;

    private BFYMethod() {
    }

    /** Keeps the app for the config answers (e.g. BFYConfig.getAppVersionCode). */
    public static void init(Application app, String appId, String secret, String channel) {
        BFYConfig.init(app);
    }

    /** The remote ad switch; false unless a test set it. */
    public static boolean isShowAdState() {
        return showAdState;
    }

    /** Test-only. */
    public static void setShowAdState(boolean value) {
        showAdState = value;
    }

    /** The store-review mode: always off here. */
    public static boolean isReviewState() {
        return false;
    }

    /** Answers on the main looper: ShowUpdateTypeNone unless a test set another type. */
    public static void getUpdateType(boolean a, boolean b, BFYMethodListener.GetUpdateResult result) {
        Enum.ShowUpdateType type = updateType;
        MAIN.post(() -> result.onResult(type));
    }

    /** Test-only. */
    public static void setUpdateType(Enum.ShowUpdateType type) {
        updateType = type == null ? Enum.ShowUpdateType.ShowUpdateTypeNone : type;
    }

    /** Answers onShowResult(true, false, "0", "") on the main looper. */
    public static void getTenseCity(String appId, String appKey, String channel,
                                    BFYMethodListener.ITenseCityCallback callback) {
        MAIN.post(() -> callback.onShowResult(true, false, "0", ""));
    }

    /** A short text computed from the dependency lines: their implementation count and a CRC of all. */
    public static String getRelyVersion(String[] lines) {
        int count = 0;
        CRC32 crc = new CRC32();
        for (String line : lines) {
            if (line.trim().startsWith("implementation")) {
                count++;
            }
            crc.update(line.getBytes(StandardCharsets.UTF_8));
            crc.update('\n');
        }
        return String.format("%d.%04x", count, crc.getValue() & 0xffff);
    }

    /** Opens the page of that type (an ACTION_VIEW intent). */
    public static void openUrl(Activity activity, Enum.UrlType type) {
        String path;
        switch (type) {
            case UrlTypeUserAgreement:
                path = "user-agreement";
                break;
            case UrlTypePrivacy:
                path = "privacy";
                break;
            case UrlTypeMoreApp:
                path = "more-apps";
                break;
            default:
                path = "feedback";
                break;
        }
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/" + path)));
    }

    /** Opens the update page (an ACTION_VIEW intent). */
    public static void updateApk(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1/update?id=" + context.getPackageName())));
    }

    /** Starts the system share chooser with the app's name and page. */
    public static void share(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getApplicationInfo().loadLabel(context.getPackageManager())
                + " http://127.0.0.1/app?id=" + context.getPackageName());
        start(context, Intent.createChooser(send, "分享"));
    }

    /** Opens the app's market page (market://details?id=<package>). */
    public static void score(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /** Hides the "more apps" view: there are none here. */
    public static void setShowMoreApp(View view) {
        view.setVisibility(View.GONE);
    }

    /** Does nothing: there is no server here. */
    public static void report(Context context, String value) {
    }

    /** Does nothing here. */
    public static void setPhoneState(boolean state) {
    }

    /** Test-only: clears every value a test may set in the maker's SDK stand-ins (config, pay, ads). */
    public static void reset() {
        showAdState = false;
        updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
        BFYConfig.reset();
        PayUtil.setPayForTest(false);
        BFYAdMethod.reset();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing handles " + intent, e);
        }
    }
}
