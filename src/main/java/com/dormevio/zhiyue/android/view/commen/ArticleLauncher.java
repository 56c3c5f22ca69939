package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.TitleActivity;

/**
 * Opens an article by its id from a feed row.
 */
public class ArticleLauncher {

    public static void open(Activity activity, String articleId) {
        activity.startActivity(TitleActivity.intent(activity, TitleActivity.class, articleId).putExtra("articleId", articleId));
    }
}
