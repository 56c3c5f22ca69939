package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for XG push's entry point; there is no push server, so nothing registers. */
public final class XGPushManager {
    private XGPushManager() {
    }

    public static void registerPush(Context context) {
    }
}
