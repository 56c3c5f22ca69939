package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityView;
import com.dormevio.zhiyue.android.view.activity.navigation.WebPageNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tracks a tap on an ad row that carries its own link and opens that link: an "article" link
 * opens the article, any other the link's url in the app's web page.
 */
@NBSInstrumented
class ItemLinkClickListener implements View.OnClickListener {
    final MixFeedItemViewFactory factory;
    final MixFeedItemBvo item;
    final long adId;

    ItemLinkClickListener(MixFeedItemViewFactory factory, MixFeedItemBvo item, long adId) {
        this.factory = factory;
        this.item = item;
        this.adId = adId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        factory.trackEntry(item, adId);
        LinkBvo link = item.getLink();
        if ("article".equals(link.getType())) {
            ArticleActivityView.start(factory.activity, link.getId());
        } else {
            WebPageNavigator.openUrl(factory.activity, link.getUrl(), link.getTitle());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
