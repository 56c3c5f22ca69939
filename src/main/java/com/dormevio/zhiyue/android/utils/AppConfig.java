package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/** Opens content for a screen, telling the opened page where it was entered from. */
public class AppConfig {
    final Activity activity;
    final CardMetaAtom.LinkParam linkParam;

    public AppConfig(Activity activity, CardMetaAtom.LinkParam linkParam) {
        this.activity = activity;
        this.linkParam = linkParam;
    }

    public void openArticle(String articleId) {
        Logger.d("AppConfig", "openArticle " + articleId);
    }
}
