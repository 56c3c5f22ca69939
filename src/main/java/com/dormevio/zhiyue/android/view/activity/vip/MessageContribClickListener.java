/*
 * On tap of a contribution row, clears the adapter's selected items and then opens the message's
 * contribution if it has one, or its article otherwise. Only the article path records a
 * MESSAGE_NOTICE stat event. Both paths go through the adapter, using its activity and article
 * controller.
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
class MessageContribClickListener implements View.OnClickListener {
    final MessageAdapter.ContribHolder holder;
    final Message message;

    MessageContribClickListener(MessageAdapter.ContribHolder contribHolder, Message message) {
        this.holder = contribHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (this.holder.adapter.selectedItems != null) {
            this.holder.adapter.selectedItems.clear();
        }
        if (this.message.getContrib() != null) {
            // The last argument is 1 when the current user's getCodeBlackList() is TRUE and 0 when
            // it is FALSE. Unboxing requires that value to be non-null.
            this.holder.adapter.openContrib(this.holder.adapter.activity, this.message.getContrib(), this.holder.adapter.zhiyueApplication.getModel().getUser().getCodeBlackList().booleanValue() ? 1 : 0);
        } else if (this.message.getArticle() != null) {
            String id = this.message.getArticle().getId();
            StatsTracker.track(StatEvents.create(StatEvents.Source.MESSAGE_NOTICE, id, StatEvents.ContentType.UNKNOW));
            // When a tabloid item id is present, it is passed with the article id. Otherwise
            // openArticle(id, false, 1) is used, and a message with neither content opens nothing.
            if (StringHelper.isNotBlank(this.message.getTabloidItemId())) {
                this.holder.adapter.articleController.openTabloidArticle(this.message.getTabloidItemId(), id);
            } else {
                this.holder.adapter.articleController.openArticle(id, false, 1);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
