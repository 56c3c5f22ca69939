package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.AppConfig;

/** Opens the articles and contributions that messages point to. */
class ArticleController {
    final Activity activity;

    ArticleController(Activity activity) {
        this.activity = activity;
    }

    void openArticle(String articleId, boolean fromPush, int source) {
        new AppConfig(activity, null).openArticle(articleId);
    }

    void openTabloidArticle(String tabloidItemId, String articleId) {
        activity.startActivity(new AppConfig(activity, null).articleIntent(articleId).putExtra("tabloidItemId", tabloidItemId));
    }

    /** A contribution shows on the article screen; the flag says whether the user is blacklisted. */
    void openContrib(Activity activity, String contribId, int blackListed) {
        activity.startActivity(new AppConfig(activity, null).articleIntent(contribId).putExtra("blackListed", blackListed));
    }
}
