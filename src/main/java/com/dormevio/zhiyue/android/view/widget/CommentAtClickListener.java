/*
 * Each click opens a new FriendsDialog over the panel's activity, with the panel's AtHelper as its
 * listener, so the friend picked goes into the comment input. The NBS calls bracket the handler
 * for instrumentation.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The @ action: the friends to mention, the picked one goes into the input.
 */
@NBSInstrumented
class CommentAtClickListener implements View.OnClickListener {
    final CommentPanel panel;

    CommentAtClickListener(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        FriendsDialog dialog = new FriendsDialog(panel.activity);
        dialog.setItemClickListener(panel.atHelper);
        dialog.show();
        NBSActionInstrumentation.onClickEventExit();
    }
}
