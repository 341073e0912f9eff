// Stand-in for the maker's config SDK (com.bafenyi.zh.bafenyilib, not served by any reachable
// registry): the callbacks of BFYMethod this app uses.
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

public final class BFYMethodListener {
    private BFYMethodListener() {
    }

    /** Answer of BFYMethod.getTenseCity. */
    public interface ITenseCityCallback {
        void onShowResult(boolean isSuccess, boolean isCached, String code, String message);
    }

    /** Answer of BFYMethod.getUpdateType. */
    public interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType type);
    }
}
