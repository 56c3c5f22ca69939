/*
 * Click handler for an article row's keyword chip: on a tap it records the keyword through the
 * factory's click tracking and then opens the feed list screen for that keyword. The tracking and
 * the navigation are wrapped between the performance agent's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.FeedListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tracks a tap on an article row's keyword chip and opens the keyword's category list.
 */
@NBSInstrumented
class KeywordClickListener implements View.OnClickListener {
    final MixFeedItemViewFactory factory;
    final VoArticleDetail article;
    final String key;
    final String keyName;
    final int newtype;

    KeywordClickListener(MixFeedItemViewFactory factory, VoArticleDetail article, String key, String keyName, int newtype) {
        this.factory = factory;
        this.article = article;
        this.key = key;
        this.keyName = keyName;
        this.newtype = newtype;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls form a pair, so the work between them should not return early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        factory.trackClick(key);
        // Passes the display name and the key together with MixFeedLoader.CATEGORY (3), so the key
        // is used as a category filter.
        FeedListActivity.start(factory.activity, keyName, MixFeedLoader.CATEGORY, key);
        NBSActionInstrumentation.onClickEventExit();
    }
}
