// Stand-in for SwipeBackLayout (not served by any reachable registry): every caller turns the
// swipe-back gesture off, so this plain class only keeps the flag. Only the member this app calls.
package me.imid.swipebacklayout.lib;

public class SwipeBackLayout {
    private boolean enableGesture = true;

    /** Turns the swipe-back gesture on or off (kept only; there is no gesture). */
    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }
}
