// Stand-in for the maker's config SDK (com.bafenyi.zh.bafenyilib, not served by any reachable
// registry): the two enums this app uses.
package com.bafenyi.zh.bafenyilib.util;

public final class Enum {
    private Enum() {
    }

    /** What BFYMethod.getUpdateType answers: no update, or an update to offer. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeNormal
    }

    /** The pages BFYMethod.openUrl opens. */
    public enum UrlType {
        UrlTypeUserAgreement,
        UrlTypePrivacy,
        UrlTypeMoreApp,
        UrlTypeFeedBack
    }
}
