package com.heytap.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.heytap.mcssdk.c.b_2;

/** Stand-in for the OPPO push SDK's manager (decompiled name): supported only where its push service is installed; no push server. */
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

    // register with app key and secret; without a push server no result comes back
    public void a(Context context, String appKey, String appSecret, b_2 callback) {
    }

    // register again; without a push server it only logs the attempt
    public void axa() {
        android.util.Log.d("mcssdk", "register again");
    }

    // ask for the notification permission
    public void axb() {
    }
}
