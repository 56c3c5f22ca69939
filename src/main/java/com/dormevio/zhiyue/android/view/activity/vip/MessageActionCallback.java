/*
 * Stores the outcome of a message action on the message and redraws the list. State 1 means done;
 * state -1 means failed. ActionHolder reads this state to choose the button text and to show the
 * retry control.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/** Marks the message done, or failed so that its row offers the retry. */
class MessageActionCallback implements AsyncQueryTask.Callback {
    final MessageAdapter adapter;
    final Message message;

    MessageActionCallback(MessageAdapter adapter, Message message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object o, int count) {
        ActionMessage result = (ActionMessage) o;
        // Success needs no exception, a non-null result and code 0. Example: code 3 gives -1, so
        // the retry shows; code 0 gives 1, so the button reads done and is disabled.
        message.setActionState(e == null && result != null && result.getCode() == 0 ? 1 : -1);
        adapter.notifyDataSetChanged();
    }
}
