/*
 * Title screen for the VIP centre; start opens it with the nav title string and the notice type
 * taken from the params.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/**
 * The VIP centre screen, opened (from a push) for a notice type.
 */
public class VipCenterActivity extends TitleActivity {

    /**
     * Carries the notice type into start; a null Params sends 0 under "noticeType".
     */
    public static class Params {
        public final int noticeType;

        public Params(int noticeType) {
            this.noticeType = noticeType;
        }
    }

    public static void start(Activity activity, Params params) {
        activity.startActivity(intent(activity, VipCenterActivity.class, activity.getString(R.string.nav_fix_vip_profile))
                .putExtra("noticeType", params == null ? 0 : params.noticeType));
    }
}
