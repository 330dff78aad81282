// Stand-in for the Tencent XG push SDK's XGPushClickedResult (com.tencent.android.tpush), written for this
// project from its call sites: only the members the app calls.
package com.tencent.android.tpush;

/** The push notification whose click opened an activity. */
public class XGPushClickedResult {

    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    /** The custom key-value content of the notification (a JSON text). */
    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [customContent=" + customContent + "]";
    }
}
