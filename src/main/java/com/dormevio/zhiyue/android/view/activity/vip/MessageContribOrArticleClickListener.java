/*
 * Opens the content behind an article-holder row and prefers the message's contribution over its
 * article. Each branch first tracks a MESSAGE_NOTICE stat event and then opens by id through the
 * adapter's article controller. It uses openTabloidArticle when the message has a non-blank
 * tabloid item id and openArticle(id, false, 1) otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.stats.StatEvents;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageContribOrArticleClickListener implements View.OnClickListener {
    final MessageAdapter.ArticleHolder holder;
    final Message message;

    MessageContribOrArticleClickListener(MessageAdapter.ArticleHolder articleHolder, Message message) {
        this.holder = articleHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (this.message.getContrib() != null) {
            // A contribution is tracked with content type NORMAL, while the article branch below
            // uses UNKNOW.
            StatsTracker.track(StatEvents.create(StatEvents.Source.MESSAGE_NOTICE, this.message.getContrib().getId(), StatEvents.ContentType.NORMAL));
            // When present, the tabloid item id is passed together with the contribution's id.
            if (StringHelper.isNotBlank(this.message.getTabloidItemId())) {
                this.holder.adapter.articleController.openTabloidArticle(this.message.getTabloidItemId(), this.message.getContrib().getId());
            } else {
                this.holder.adapter.articleController.openArticle(this.message.getContrib().getId(), false, 1);
            }
        } else {
            // This branch reads getArticle() without a check, so a message with no contribution
            // must carry an article.
            StatsTracker.track(StatEvents.create(StatEvents.Source.MESSAGE_NOTICE, this.message.getArticle().getId(), StatEvents.ContentType.UNKNOW));
            if (StringHelper.isNotBlank(this.message.getTabloidItemId())) {
                this.holder.adapter.articleController.openTabloidArticle(this.message.getTabloidItemId(), this.message.getArticle().getId());
            } else {
                this.holder.adapter.articleController.openArticle(this.message.getArticle().getId(), false, 1);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
