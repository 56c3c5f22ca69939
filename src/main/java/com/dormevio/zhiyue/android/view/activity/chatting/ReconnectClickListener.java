/*
 * A tap on the reconnect view starts the IM client again from the application context, then
 * reloads the chat task list.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Reconnecting the IM service refreshes the page once it is back.
 */
@NBSInstrumented
class ReconnectClickListener implements View.OnClickListener {
    final ChattingTaskListController controller;

    ReconnectClickListener(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        RongCloudWrapper.init(controller.getActivity().getApplicationContext(), false);
        // The list is shown again, with null data, as soon as the init call returns.
        controller.show(null, true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
