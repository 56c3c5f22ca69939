/*
 * Handles a tap on an article notice row. It marks "user_center_system" as the current statistics
 * center, records a MESSAGE_NOTICE stat event for the message's article, and then opens that
 * article through the adapter's article controller. The holder and message are captured when the
 * listener is built, so a tap acts on the message bound at that time.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.stats.StatEvents;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    final MessageAdapter.NoticeArticleHolder holder;
    final Message message;

    ArticleClickListener(MessageAdapter.NoticeArticleHolder noticeArticleHolder, Message message) {
        this.holder = noticeArticleHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls wrap the whole handler, so any new work belongs between them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ZhiyueApplication.getInstance().getDataStatistic().setCurrentCenter("user_center_system", null);
        // The article is read without a null check, so the bound message must carry one. The event
        // uses content type UNKNOW.
        StatsTracker.track(StatEvents.create(StatEvents.Source.MESSAGE_NOTICE, this.message.getArticle().getId(), StatEvents.ContentType.UNKNOW));
        // A non-blank tabloid item id sends both ids to openTabloidArticle. Otherwise openArticle
        // receives the article id, false and 1.
        if (StringHelper.isNotBlank(this.message.getTabloidItemId())) {
            this.holder.adapter.articleController.openTabloidArticle(this.message.getTabloidItemId(), this.message.getArticle().getId());
        } else {
            this.holder.adapter.articleController.openArticle(this.message.getArticle().getId(), false, 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
