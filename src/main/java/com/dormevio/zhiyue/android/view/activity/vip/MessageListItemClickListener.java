/*
 * Handles a selection inside a list-style notice. It reads the message and its articles from the
 * holder at call time rather than capturing them, so a rebound holder acts on its current message.
 * A link type of "0" opens the message list screen for the whole message. Otherwise the int
 * argument picks one article, which is opened through AppConfig and reported to both EventTracker
 * and StatsTracker.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.stats.EventTracker;
import com.dormevio.zhiyue.android.view.stats.StatEvents;

class MessageListItemClickListener implements cn.bingoogolapple.a.a.k {
    final MessageAdapter adapter;
    final MessageAdapter.ListHolder holder;

    MessageListItemClickListener(MessageAdapter.ListHolder listHolder, MessageAdapter messageAdapter) {
        this.holder = listHolder;
        this.adapter = messageAdapter;
    }

    @Override
    public void c(ViewGroup viewGroup, View view, int i) {
        // If no message is bound to the holder, the call is ignored.
        if (this.holder.message != null) {
            if ("0".equals(this.holder.message.getLinkType())) {
                // This path ignores the position and passes only the message id and report type.
                MsgListActivity.start(this.holder.adapter.activity, this.holder.message.getMsgId(), this.holder.message.getReportType());
            } else if (this.holder.message.getArticle() != null) {
                // i is used directly as an index into holder.articles, so it must lie within that
                // list's bounds.
                MsgLstArticle msgLstArticle = this.holder.articles.get(i);
                CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
                // The link parameters tag the opened article with NOTICE as entry and the
                // message's report type as sub-entry.
                linkParam.entry = EventTracker.StatsModule.NOTICE;
                linkParam.subEntry = this.holder.message.getReportType();
                new AppConfig(this.holder.adapter.activity, linkParam).openArticle(msgLstArticle.getId());
                new EventTracker().report(EventTracker.StatsModule.NOTICE, this.holder.message.getReportType(), "", EventTracker.StatsTarget.ARTICLE, "", msgLstArticle.getId(), "");
                StatEvents.Event event = StatEvents.createAtPosition(StatEvents.Source.MESSAGE_NOTICE, msgLstArticle.getId(), i, StatEvents.ContentType.NORMAL);
                // The detail is "notice_" joined with the report type, so a report type of 2 gives
                // "notice_2".
                event.detail = "notice_" + this.holder.message.getReportType();
                StatsTracker.track(event);
            }
        }
    }
}
