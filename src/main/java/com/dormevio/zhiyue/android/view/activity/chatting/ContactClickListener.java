/*
 * On a tap, starts the chat list screen with null params, so it opens with no extras: no target or
 * task, the fixed fallback title, and a private conversation; click-tracking calls wrap it.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The contact icon opens the private chat list.
 */
@NBSInstrumented
class ContactClickListener implements View.OnClickListener {
    final ChattingTaskListController controller;

    ContactClickListener(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ChattingListRongCloudActivity.start(controller.getActivity(), null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
