/*
 * Opens the VIP centre from the chat list controller's activity on an avatar tap, with null as its
 * second argument, wrapped in the click-tracking enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The avatar opens the user's VIP centre.
 */
@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {
    final ChattingTaskListController controller;

    AvatarClickListener(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The activity is taken from the controller at click time, not at construction.
        VipCenterActivity.start(controller.getActivity(), null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
