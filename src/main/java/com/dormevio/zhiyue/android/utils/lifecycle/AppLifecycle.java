package com.dormevio.zhiyue.android.utils.lifecycle;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Milestones of the app's process, logged in order so a start can be followed in the log.
 */
public class AppLifecycle {
    static void mark(String step) {
        Logger.i("AppLifecycle", step + " @" + System.currentTimeMillis());
    }

    public static void onAppCreate(ZhiyueApplication app) {
        mark("appCreate");
    }

    public static void onInitServices(ZhiyueApplication app) {
        mark("initServices");
    }

    public static void onRegionOpen(ZhiyueApplication app) {
        mark("regionOpen");
    }

    public static void onEnvironmentCreate(ZhiyueApplication app) {
        mark("environmentCreate");
    }

    public static void onKillProcess(Context context) {
        mark("killProcess");
    }
}
