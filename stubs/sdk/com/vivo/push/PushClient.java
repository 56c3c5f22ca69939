package com.vivo.push;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vivo.push.util.VivoPushException;

/** Stand-in for vivo push's client: supported only where vivo's push service is installed; no push server. */
public final class PushClient {
    private static PushClient instance;
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public boolean isSupport() {
        try {
            context.getPackageManager().getPackageInfo("com.vivo.pushservice", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void checkManifest() throws VivoPushException {
    }

    public void initialize() {
    }

    /**
     * The listener is never called here, whereas vivo's client reports the outcome through
     * onStateChanged.
     */
    public void turnOnPush(IPushActionListener listener) {
    }
}
