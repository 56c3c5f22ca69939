/*
 * Opens the placed-order detail screen through OrderPlacedDetailActivity.open, with no mode
 * argument, for the order attached to the message captured at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedDetailClickListener implements View.OnClickListener {
    final MessageAdapter.OrderHolder holder;
    final Message message;

    OrderPlacedDetailClickListener(MessageAdapter.OrderHolder orderHolder, Message message) {
        this.holder = orderHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The adapter's activity is the launching context, and the message must carry an order
        // because getOrder() is dereferenced directly.
        OrderPlacedDetailActivity.open(this.holder.adapter.activity, this.message.getOrder().getId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
