/*
 * Runs the adapter's message action for one message at a stored list position. Before that, it
 * notifies the adapter's back listener and empties the adapter's selection.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageActionClickListener implements View.OnClickListener {
    final MessageAdapter.ActionHolder holder;
    final Message message;
    final int position;

    MessageActionClickListener(MessageAdapter.ActionHolder actionHolder, Message message, int position) {
        this.holder = actionHolder;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The back listener and the selection list are both optional on the adapter, so each is
        // null-checked. Clearing happens before onMessageAction, so the action runs with nothing
        // selected.
        if (this.holder.adapter.backListener != null) {
            this.holder.adapter.backListener.onBack();
        }
        if (this.holder.adapter.selectedItems != null) {
            this.holder.adapter.selectedItems.clear();
        }
        this.holder.adapter.onMessageAction(this.message, this.position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
