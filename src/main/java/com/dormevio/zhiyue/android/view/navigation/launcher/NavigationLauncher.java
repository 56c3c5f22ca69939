package com.dormevio.zhiyue.android.view.navigation.launcher;

import android.app.Activity;

/**
 * Opens a navigation target for the activity it was made for.
 */
public class NavigationLauncher {
    final Activity activity;

    public NavigationLauncher(Activity activity) {
        this.activity = activity;
    }
}
