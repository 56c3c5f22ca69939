/*
 * Handles a tap on an ad article's district by opening FeedListActivity with the district's name,
 * the DISTRICT feed type from MixFeedLoader and the district id.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.FeedListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the feed of an ad article's district (ad template 2).
 */
@NBSInstrumented
class AdDistrictClickListener implements View.OnClickListener {
    final MixFeedItemViewFactory factory;
    final VoArticleDetail article;

    AdDistrictClickListener(MixFeedItemViewFactory factory, VoArticleDetail article) {
        this.factory = factory;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The article is used without a null check, so it must be set when this listener is built.
        FeedListActivity.start(factory.activity, article.getDistrictName(), MixFeedLoader.DISTRICT, article.getDistrictId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
