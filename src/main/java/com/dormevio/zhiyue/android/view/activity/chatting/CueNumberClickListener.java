/*
 * Starts the VIP message centre with an explicit intent from the controller's activity when the
 * unread count is tapped, the same screen the messages row opens; click-tracking enter and exit
 * calls bracket the start.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The unread count opens the message centre.
 */
@NBSInstrumented
class CueNumberClickListener implements View.OnClickListener {
    final ChattingTaskListController controller;

    CueNumberClickListener(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both the starting context and the intent's package context come from the controller's
        // activity at click time.
        controller.getActivity().startActivity(new Intent(controller.getActivity(), VipMessageCenterActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }
}
