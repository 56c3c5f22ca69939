package com.dormevio.zhiyue.android.utils;

import android.content.Context;

/**
 * Maps a resource id to the current theme's; the app has one theme, so the id itself.
 */
public class ThemeResources {

    public static int getResId(Context context, int resId) {
        return resId;
    }
}
