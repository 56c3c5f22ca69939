/*
 * Decides what a tap on an article row does. It first marks the article read when the row grays
 * read titles. It then hands the tap to the first of three targets that exists: a click listener
 * attached to the tapped view, the factory's article callback, or the article screen. Only the
 * view's listener also receives the row's location and a MixFeedClickMeta holding the flag string,
 * the feed info and the clip.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens an article row: the row's click handler takes it if the host set one, else the factory's
 * article callback, else the article screen opens. A row that grays read titles is marked read.
 */
@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    final MixFeedItemViewFactory factory;
    final MixFeedItemBvo item;
    final String flagStr;
    final VoArticleDetail article;
    final int location;
    final MixFeedItemViewFactory.FeedItemOptions options;
    final FeedInfoBvo hotFeedInfo;
    final ClipMeta clipMeta;

    ArticleClickListener(MixFeedItemViewFactory factory, MixFeedItemBvo item, String flagStr, VoArticleDetail article,
            int location, MixFeedItemViewFactory.FeedItemOptions options, FeedInfoBvo hotFeedInfo, ClipMeta clipMeta) {
        this.factory = factory;
        this.item = item;
        this.flagStr = flagStr;
        this.article = article;
        this.location = location;
        this.options = options;
        this.hotFeedInfo = hotFeedInfo;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The read flag is set before dispatch, so whichever target handles the tap already sees
        // the article as read.
        if (item.needShowReadGray) {
            article.setRead(1);
        }
        // A listener found on the tapped view takes priority over the factory callback, so a host
        // can take over row taps without replacing the factory's default.
        MixFeedItemViewFactory.OnItemClickListener listener = MixFeedItemViewFactory.getClickListenerTag(v);
        if (listener != null) {
            listener.onItemClick(item, location, v, new MixFeedClickMeta(flagStr, hotFeedInfo, clipMeta));
        } else if (factory.articleCallback != null) {
            factory.articleCallback.onArticleDetail(article);
        } else {
            ArticleActivityView.start(factory.activity, article.getId());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
