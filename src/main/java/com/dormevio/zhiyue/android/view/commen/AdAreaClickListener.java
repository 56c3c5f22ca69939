/*
 * Handles a tap on an ad article's area by opening FeedListActivity with the area's name, the AREA
 * feed type from MixFeedLoader and the area id.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.FeedListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the feed of an ad article's area (ad template 1).
 */
@NBSInstrumented
class AdAreaClickListener implements View.OnClickListener {
    final MixFeedItemViewFactory factory;
    final VoArticleDetail article;

    AdAreaClickListener(MixFeedItemViewFactory factory, VoArticleDetail article) {
        this.factory = factory;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls wrap the whole handler, so opening the feed is
        // measured as part of the click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        FeedListActivity.start(factory.activity, article.getAreaName(), MixFeedLoader.AREA, article.getAreaId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
