package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityView;

/** Opens content for a screen, telling the opened page where it was entered from. */
public class AppConfig {
    final Activity activity;
    final CardMetaAtom.LinkParam linkParam;

    public AppConfig(Activity activity, CardMetaAtom.LinkParam linkParam) {
        this.activity = activity;
        this.linkParam = linkParam;
    }

    public void openArticle(String articleId) {
        activity.startActivity(articleIntent(articleId));
    }

    /** The article screen for the id, with the entry it was opened from. */
    public Intent articleIntent(String articleId) {
        Intent intent = ArticleActivityView.intent(activity, articleId);
        if (linkParam != null) {
            intent.putExtra("entry", linkParam.entry).putExtra("subEntry", linkParam.subEntry);
        }
        return intent;
    }
}
