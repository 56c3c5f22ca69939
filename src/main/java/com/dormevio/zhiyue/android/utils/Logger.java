/*
 * Wraps Android logging with a switch. Debug, info and warning output is dropped while enabled is
 * false, but errors are always written.
 */
package com.dormevio.zhiyue.android.utils;

import android.util.Log;

public class Logger {
    static boolean enabled = true;

    public static void init() {
        enabled = true;
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }
}
