/*
 * A row click handler that opens a fixed article. FeedItemHolder.bind creates one per row that has
 * an article. Each tap starts the article screen for the id captured at bind time, inside
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.holder;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the article of a feed row.
 */
@NBSInstrumented
class ArticleOpenClickListener implements View.OnClickListener {
    final Activity activity;
    /**
     * This is the id from the time the row was bound. A recycled row gets a fresh listener on its
     * next bind.
     */
    final String articleId;

    ArticleOpenClickListener(Activity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ArticleActivityView.start(activity, articleId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
