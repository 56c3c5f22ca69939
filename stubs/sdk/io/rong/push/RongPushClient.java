package io.rong.push;

import android.content.Context;

/** Stand-in for Rong's push client; there is no push server, so the manifest check passes. */
public final class RongPushClient {
    private RongPushClient() {
    }

    public static void checkManifest(Context context) {
    }
}
