/*
 * Hides the controller's top message container on a tap by setting it GONE, which also removes its
 * layout space; the listener keeps no record of the dismissal.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closing the headline hides the top message bar.
 */
@NBSInstrumented
class HeadLineCloseClickListener implements View.OnClickListener {
    final ChattingTaskListController controller;

    HeadLineCloseClickListener(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        controller.topMessageContainer.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}
