package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Stand-in for Xiaomi push's client; there is no push server, so nothing registers. */
public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    // the registration id; none without a push server
    public static String getRegId(Context context) {
        return null;
    }
}
