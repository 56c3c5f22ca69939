/*
 * Starts the main activity class the application reports, clearing the activities above it; when
 * that class is null or the caller already is an instance of it, nothing happens.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Brings the main screen (with its tabs) to the front.
 */
public class MainNavigation {

    public static void showMainTab(Activity activity, MainMeta mainMeta) {
        Class<?> main = ZhiyueApplication.getInstance().getMainActivityClass();
        if (main != null && !main.isInstance(activity)) {
            activity.startActivity(new Intent(activity, main).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}
