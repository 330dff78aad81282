// Stand-in for the Tencent XG push SDK's XGIOperateCallback (com.tencent.android.tpush), written for this
// project from its call sites: only the members the app calls.
package com.tencent.android.tpush;

/** Outcome of a push register/unregister call. */
public interface XGIOperateCallback {

    /** @param data the device token */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
