// Stand-in for Tencent MTA's StatService (not served by any reachable registry): sends nothing;
// logs each event and keeps it in a list. Only the member this app calls.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public final class StatService {
    private static final String TAG = "StatService";
    /** The names of the events tracked so far, in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private StatService() {
    }

    /** Logs the event with its properties and adds its name to events. */
    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
        Log.i(TAG, "event " + event + " " + properties);
        events.add(event);
    }
}
