/*
 * A tap on the say-hello row asks the main screen's page navigator to navigate with type 22 and
 * the controller's jiaoYouClip.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The say-hello row shows the main screen's dating page.
 */
@NBSInstrumented
class SayHelloClickListener implements View.OnClickListener {
    final ChattingTaskListController controller;

    SayHelloClickListener(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Navigation happens only when the controller sits in a FixNavActivity; in any other
        // activity the tap does nothing.
        if (controller.getActivity() instanceof FixNavActivity) {
            ((FixNavActivity) controller.getActivity()).getNavPages().navigate(22, controller.jiaoYouClip);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
