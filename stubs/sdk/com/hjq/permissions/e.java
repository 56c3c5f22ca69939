package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/** Stand-in for XXPermissions' permission utilities (the name the app uses). */
public final class e {
    private e() {
    }

    // whether every permission is granted
    public static boolean c(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
