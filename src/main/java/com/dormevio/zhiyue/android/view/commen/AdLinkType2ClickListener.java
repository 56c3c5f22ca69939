package com.dormevio.zhiyue.android.view.commen;

import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * Tracks an ad tap (link type 2) and opens the ad's link outside the app.
 */
class AdLinkType2ClickListener extends AdUrlClickListener {

    AdLinkType2ClickListener(MixFeedItemViewFactory factory, String url, FeedInfoBvo hotFeedInfo, MixFeedItemBvo item, long adId) {
        super(factory, url, hotFeedInfo, item, adId);
    }

    @Override
    void open() {
        factory.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
