/*
 * On tap, calls the adapter's back listener and clears its selected items. It then passes its
 * message and list position to the adapter's onMessageAction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageActionRetryClickListener implements View.OnClickListener {
    final MessageAdapter.ActionHolder holder;
    final Message message;
    final int position;

    MessageActionRetryClickListener(MessageAdapter.ActionHolder actionHolder, Message message, int position) {
        this.holder = actionHolder;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // onBack fires only when a back listener is set, and selectedItems is cleared only when it
        // exists. Both steps finish before the action, so the action sees an empty selection.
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
