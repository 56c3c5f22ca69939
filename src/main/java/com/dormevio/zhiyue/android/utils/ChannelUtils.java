/*
 * Reads string values from the application's manifest meta-data.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The distribution channel and statistics key, from the manifest's meta-data. */
public class ChannelUtils {
    public static String getChannel(Context context) {
        String c = meta(context, "UMENG_CHANNEL");
        // A missing or blank channel value falls back to "official".
        return StringUtils.isBlank(c) ? "official" : c;
    }

    public static String getUmengAppKey(Context context) {
        return meta(context, "UMENG_APPKEY");
    }

    /**
     * Returns null when the package info can't be found or the application has no meta-data
     * bundle, so callers must handle null. The app-key getter passes that null on unchanged.
     */
    static String meta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
