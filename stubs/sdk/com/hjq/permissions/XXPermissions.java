package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;

/** Stand-in for the XXPermissions request builder: checks and requests through Android's runtime-permission API. */
public final class XXPermissions {
    private final Activity activity;
    private String[] permissions = new String[0];

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        return e.c(context, permissions);
    }

    /** Opens the system's permission settings of this app. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Special permissions such as drawing over other apps also go through the runtime request
     * here, while XXPermissions itself sends those to their own settings screens.
     */
    public void request(OnPermission callback) {
        if (e.c(activity, permissions)) {
            callback.hasPermission(Arrays.asList(permissions), true);
        } else {
            PermissionFragment.request(activity, permissions, callback);
        }
    }
}
