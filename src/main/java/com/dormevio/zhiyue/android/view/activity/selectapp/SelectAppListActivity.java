package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/**
 * The list of communities (apps) to choose from, opened with the app chosen so far.
 */
public class SelectAppListActivity extends TitleActivity {

    public static void start(Activity activity, String appId, String sourceAppId, int type) {
        activity.startActivity(intent(activity, SelectAppListActivity.class, activity.getString(R.string.select_app_title))
                .putExtra("appId", appId).putExtra("sourceAppId", sourceAppId).putExtra("type", type));
    }
}
