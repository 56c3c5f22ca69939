/*
 * On tap of an order row, opens the placed-order detail screen for the message's order id with
 * mode 1, using the adapter's activity as context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedClickListener implements View.OnClickListener {
    final MessageAdapter.OrderHolder holder;
    final Message message;

    OrderPlacedClickListener(MessageAdapter.OrderHolder orderHolder, Message message) {
        this.holder = orderHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // getOrder() is used unchecked, so the message bound to this holder must carry an order.
        OrderPlacedDetailActivity.openWithMode(this.holder.adapter.activity, this.message.getOrder().getId(), 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
