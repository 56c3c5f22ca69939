/*
 * Title screen for completing a new user's profile, started for a result with the user's id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/**
 * Completing a new user's profile (a name is required).
 */
public class VipCodeLoginRegestUserInfoActivity extends TitleActivity {

    /**
     * Only the user id is passed, under "userId"; user must not be null, since getUserId is called
     * on it.
     */
    public static void start(Activity activity, User user, int requestCode) {
        activity.startActivityForResult(intent(activity, VipCodeLoginRegestUserInfoActivity.class,
                activity.getString(R.string.main_complete_profile)).putExtra("userId", user.getUserId()), requestCode);
    }
}
