package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

/**
 * Opens the post screen for a draft in a clip.
 */
public class TougaoDraftHelper {

    public static void open(Activity activity, TougaoDraft draft, String clipId, String extra) {
        TougaoActivity.start(activity, clipId, draft.source);
    }
}
