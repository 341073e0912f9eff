// Stand-in for JAnalytics (not served by any reachable registry): sends nothing; logs each event
// and keeps it in a list. Only the members this app calls.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JAnalyticsInterface {
    private static final String TAG = "JAnalytics";
    /** The ids of the events counted so far, in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private JAnalyticsInterface() {
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    /** Logs the event and adds its id to events. */
    public static void onEvent(Context context, CountEvent event) {
        Log.i(TAG, "event " + event.eventId);
        events.add(event.eventId);
    }
}
