package com.heytap.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.heytap.mcssdk.c.b_2;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for the OPPO push SDK's manager (the name the app uses): supported only where its push service is installed; no push server. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    // whether the device has the vendor's push service
    public static boolean cq(Context context) {
        for (String pkg : new String[]{"com.heytap.mcs", "com.coloros.mcs"}) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static a_2 awV() {
        return INSTANCE;
    }

    // register with app key and secret; without a push server the id they name for this app
    // comes back to the callback on the main thread
    public void a(Context context, String appKey, String appSecret, final b_2 callback) {
        final String id = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + appKey + "/" + appSecret)
                .getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, id));
    }

    // register again; without a push server it only logs the attempt
    public void axa() {
        android.util.Log.d("mcssdk", "register again");
    }

    // ask for the notification permission; no system dialog here, so the request is only logged
    public void axb() {
        android.util.Log.d("mcssdk", "request notification permission");
    }
}
