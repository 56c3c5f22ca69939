package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for JPush's entry point; there is no push server, so init does nothing. */
public final class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
    }
}
