package com.dormevio.zhiyue.android.utils;

/**
 * Marks the steps of the app's start in the log.
 */
public class StartupLog {

    public static void log(String message) {
        Logger.i("StartupLog", message);
    }
}
