// Stand-in for the maker's payment SDK (com.bafenyi.zh.bafenyipaylib, not served by any reachable
// registry): the payment callback this app uses.
package com.bafenyi.zh.bafenyipaylib;

public final class PayListener {
    private PayListener() {
    }

    /** Called only when the payment (or restore) succeeded. */
    public interface GetPayResult {
        void onSuccess();
    }
}
