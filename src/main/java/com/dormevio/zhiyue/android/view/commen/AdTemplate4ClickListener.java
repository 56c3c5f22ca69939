package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;

/**
 * Tracks a tap on a template 4 ad, which always opens the ad's article.
 */
class AdTemplate4ClickListener extends AdArticleClickListener {

    AdTemplate4ClickListener(MixFeedItemViewFactory factory, VoArticleDetail article, long adId, MixFeedItemBvo item, FeedInfoBvo hotFeedInfo) {
        super(factory, article, item, adId, hotFeedInfo);
    }
}
