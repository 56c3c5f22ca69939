package com.dormevio.zhiyue.android.view.navigation.handler;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.navigation.launcher.NavigationLauncher;

/**
 * The navigation handler with the request codes of the entries it opens.
 */
public class DefaultNavigationHandler implements NavigationHandler {
    final Activity activity;
    final NavigationLauncher launcher;
    final int[] requestCodes;

    public DefaultNavigationHandler(Activity activity, NavigationLauncher launcher, int... requestCodes) {
        this.activity = activity;
        this.launcher = launcher;
        this.requestCodes = requestCodes;
    }
}
