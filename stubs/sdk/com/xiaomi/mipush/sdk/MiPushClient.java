package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Xiaomi push's client; there is no push server, so registering hands this app the id
 * that its app id and key name, kept where getRegId reads it.
 */
public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String id = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + appId + "/" + appKey).getBytes(StandardCharsets.UTF_8)).toString();
        context.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit().putString("regId", id).apply();
    }

    // the registration id; null before registerPush
    public static String getRegId(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE).getString("regId", null);
    }
}
