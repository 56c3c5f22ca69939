/*
 * Wraps SlidingMenu construction for one activity; each call to create returns a new menu for that
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.frame;

import android.app.Activity;

import com.slidingmenu.lib.SlidingMenu;

/**
 * Makes the side menu of a screen.
 */
public class SlidingMenuCreator {
    final Activity activity;

    public SlidingMenuCreator(Activity activity) {
        this.activity = activity;
    }

    public SlidingMenu create(int mode) {
        return new SlidingMenu(activity);
    }
}
