package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.vip.OtherProfilePostsActivity;

/**
 * Opens a user's profile (the user's posts) by user id.
 */
public class UserProfileNavigator {

    public static void openProfile(Activity activity, String userId, boolean flag) {
        OtherProfilePostsActivity.start(activity, userId);
    }

    /** The avatar and name are known to the caller; the profile screen loads its own by id. */
    public static void openProfile(Activity activity, String userId, String avatar, String name, boolean flag) {
        openProfile(activity, userId, flag);
    }

    public static void openProfileById(Activity activity, String userId, boolean flag) {
        openProfile(activity, userId, flag);
    }

    public static void open(Activity activity, String userId, boolean flag) {
        openProfile(activity, userId, flag);
    }
}
