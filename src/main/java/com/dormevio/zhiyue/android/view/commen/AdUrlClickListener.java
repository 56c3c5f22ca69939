/*
 * Handles a tap on an ad that links to a url: it tracks the tap through the factory, then calls
 * open() to send the url on. By default open shows the url in the app's web page with an empty
 * title. AdLinkType2ClickListener and its subclass override open to hand the url to the system
 * instead.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.navigation.WebPageNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tracks an ad tap (link type 0) and opens the ad's link in the app's web page.
 */
@NBSInstrumented
class AdUrlClickListener implements View.OnClickListener {
    final MixFeedItemViewFactory factory;
    final String url;
    final FeedInfoBvo hotFeedInfo;
    final MixFeedItemBvo item;
    final long adId;

    AdUrlClickListener(MixFeedItemViewFactory factory, String url, FeedInfoBvo hotFeedInfo, MixFeedItemBvo item, long adId) {
        this.factory = factory;
        this.url = url;
        this.hotFeedInfo = hotFeedInfo;
        this.item = item;
        this.adId = adId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Tracking comes before open, so every subclass records the tap whatever its open does.
        factory.trackEntry(item, adId);
        open();
        NBSActionInstrumentation.onClickEventExit();
    }

    void open() {
        WebPageNavigator.openUrl(factory.activity, url, "");
    }
}
