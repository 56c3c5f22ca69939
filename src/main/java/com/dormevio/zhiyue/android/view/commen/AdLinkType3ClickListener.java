package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * Tracks an ad tap (link type 3, a download or app link) and hands the link to the system, like
 * type 2.
 */
class AdLinkType3ClickListener extends AdLinkType2ClickListener {

    AdLinkType3ClickListener(MixFeedItemViewFactory factory, String url, FeedInfoBvo hotFeedInfo, MixFeedItemBvo item, long adId) {
        super(factory, url, hotFeedInfo, item, adId);
    }
}
