/*
 * Turns a tap on the delete button into the frame's delete confirmation; the enter and exit
 * instrumentation calls bracket it so the click is tracked as one event.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteButtonClickListener implements View.OnClickListener {
    final ArticleActivityFrame frame;

    DeleteButtonClickListener(ArticleActivityFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        frame.confirmDelete();
        NBSActionInstrumentation.onClickEventExit();
    }
}
