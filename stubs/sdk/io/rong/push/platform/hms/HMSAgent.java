package io.rong.push.platform.hms;

import android.app.Activity;
import android.app.Application;

import io.rong.push.platform.hms.common.handler.ConnectHandler;

/** Stand-in for the HMS push agent; there is no HMS service, so connecting reports nothing. */
public final class HMSAgent {
    private HMSAgent() {
    }

    public static boolean init(Application app) {
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
    }
}
