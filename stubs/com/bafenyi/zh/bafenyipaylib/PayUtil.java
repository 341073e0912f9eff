// Stand-in for the maker's payment SDK (com.bafenyi.zh.bafenyipaylib, not served by any reachable
// registry): no payment happens; every answer is "unpaid" (onSuccess never called) unless a test
// itself called setPayForTest(true). Only the members this app calls.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class PayUtil {
    private static final String TAG = "PayUtil";
    private static boolean payForTest;

    private PayUtil() {
    }

    /** Test-only: makes pay/restorePay/checkOrderForHome answer paid. Nothing else sets it. */
    public static void setPayForTest(boolean pay) {
        payForTest = pay;
    }

    /** Buys at that price: unpaid unless a test set it. */
    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
        answer("pay " + price, result);
    }

    /** Restores an earlier purchase: none unless a test set it. */
    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
        answer("restorePay", result);
    }

    /** Checks for an unfinished order at start: none unless a test set it. */
    public static void checkOrderForHome(Application app, Activity activity, String appId, String secret,
                                         String goodsCode, String goodsName, String price, boolean b,
                                         PayListener.GetPayResult result) {
        answer("checkOrderForHome " + goodsCode, result);
    }

    private static void answer(String what, PayListener.GetPayResult result) {
        Log.i(TAG, what + (payForTest ? ": paid (test)" : ": not paid"));
        if (payForTest) {
            new Handler(Looper.getMainLooper()).post(result::onSuccess);
        }
    }
}
