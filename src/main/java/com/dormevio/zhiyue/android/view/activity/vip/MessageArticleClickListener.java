/*
 * Opens either a contribution or an article from a contribution-style message row, after first
 * clearing the adapter's selection. A contribution takes priority and goes to the adapter's
 * openContrib with a 1 or 0 flag taken from the current user's code black list value. A stat event
 * is tracked and an article opened only when there is no contribution and an article exists.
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
class MessageArticleClickListener implements View.OnClickListener {
    final MessageAdapter.ContribHolder holder;
    final Message message;

    MessageArticleClickListener(MessageAdapter.ContribHolder contribHolder, Message message) {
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
            // For example, getCodeBlackList() returning TRUE passes 1 and FALSE passes 0. The
            // Boolean is unboxed, so the user model must supply a non-null value.
            this.holder.adapter.openContrib(this.holder.adapter.activity, this.message.getContrib(), this.holder.adapter.zhiyueApplication.getModel().getUser().getCodeBlackList().booleanValue() ? 1 : 0);
        } else if (this.message.getArticle() != null) {
            String id = this.message.getArticle().getId();
            StatsTracker.track(StatEvents.create(StatEvents.Source.MESSAGE_NOTICE, id, StatEvents.ContentType.UNKNOW));
            if (StringHelper.isNotBlank(this.message.getTabloidItemId())) {
                this.holder.adapter.articleController.openTabloidArticle(this.message.getTabloidItemId(), id);
            } else {
                this.holder.adapter.articleController.openArticle(id, false, 1);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
