// Stand-in for JAnalytics' CountEvent (not served by any reachable registry): a counted event with
// its id, for JAnalyticsInterface.onEvent.
package cn.jiguang.analytics.android.api;

public class CountEvent {
    final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }
}
