package com.g8z.rm1.dvp7.utils;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.g8z.rm1.dvp7.application.App;

/**
 * Reports events with the application context from App, so callers need no Context.
 */
public class JPushUtil {

    /**
     * Sends one counting event with this id to JAnalytics.
     */
    public static void jPushAnalyze(String eventId) {
        JAnalyticsInterface.onEvent(App.getInstance(), new CountEvent(eventId));
    }
}
