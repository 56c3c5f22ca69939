/*
 * Routes a tap on the chat page's headline to the page router with that headline's url and title;
 * the headline is fixed when the listener is built, so showing a different one needs a new
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MpColumnHeadLine;
import com.dormevio.zhiyue.android.view.activity.router.PageRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The headline opens the page it links to.
 */
@NBSInstrumented
class HeadLineClickListener implements View.OnClickListener {
    final ChattingTaskListController controller;
    final MpColumnHeadLine headLine;

    HeadLineClickListener(ChattingTaskListController controller, MpColumnHeadLine headLine) {
        this.controller = controller;
        this.headLine = headLine;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The router receives the controller's activity as its starting point.
        PageRouter.open(controller.getActivity(), headLine.getUrl(), headLine.getTitle());
        NBSActionInstrumentation.onClickEventExit();
    }
}
