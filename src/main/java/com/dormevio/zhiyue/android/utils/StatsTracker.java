/*
 * Writes statistics events to the log under one tag rather than sending them anywhere, one info
 * line per call.
 */
package com.dormevio.zhiyue.android.utils;

/** Records statistics events in the log. */
public class StatsTracker {
    static final String TAG = "StatsTracker";

    public static void track(Object event) {
        // The event's toString gives the text, and a null event logs as "track null".
        Logger.i(TAG, "track " + event);
    }

    public static void trackPushClick(String type, String action, String articleId, String serviceType) {
        Logger.i(TAG, "push click " + type + " " + action + " " + articleId + " " + serviceType);
    }
}
