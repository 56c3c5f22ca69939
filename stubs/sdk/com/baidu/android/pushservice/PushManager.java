package com.baidu.android.pushservice;

import android.content.Context;

/** Stand-in for Baidu push's entry point; there is no push server, so nothing starts. */
public final class PushManager {
    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void enableLbs(Context context) {
    }
}
