// Stand-in for the maker's ad SDK (com.bfy.adlibrary, not served by any reachable registry): the
// splash ad callback.
package com.bfy.adlibrary.impl;

public interface SplashAdCallback {
    void OnClose();
}
