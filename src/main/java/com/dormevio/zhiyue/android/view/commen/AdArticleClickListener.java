/*
 * Handles a tap on an ad whose link leads to an article. It first tracks the tap through the
 * factory, then opens the article screen with the article's id. AdTemplate4ClickListener reuses
 * this behaviour unchanged.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tracks an ad tap (link type 1) and opens the ad's article.
 */
@NBSInstrumented
class AdArticleClickListener implements View.OnClickListener {
    final MixFeedItemViewFactory factory;
    final VoArticleDetail article;
    final MixFeedItemBvo item;
    final long adId;
    final FeedInfoBvo hotFeedInfo;

    AdArticleClickListener(MixFeedItemViewFactory factory, VoArticleDetail article, MixFeedItemBvo item, long adId, FeedInfoBvo hotFeedInfo) {
        this.factory = factory;
        this.article = article;
        this.item = item;
        this.adId = adId;
        this.hotFeedInfo = hotFeedInfo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Tracking runs before the null check, so the tap is recorded with the item and ad id even
        // when there is no article to open.
        factory.trackEntry(item, adId);
        // With no article, the click does nothing beyond tracking.
        if (article != null) {
            ArticleActivityView.start(factory.activity, article.getId());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
