package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

/**
 * Which screen is the app's home, kept when the main screen starts.
 */
public class AppEntryUtils {
    static String homeActivityName;
    static boolean digitalHost;

    public static void init(Activity activity, boolean useDigitalHost) {
        homeActivityName = activity.getClass().getName();
        digitalHost = useDigitalHost;
    }

    public static String getHomeActivityName() {
        return homeActivityName;
    }
}
