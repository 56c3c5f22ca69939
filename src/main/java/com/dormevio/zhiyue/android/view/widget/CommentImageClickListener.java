package com.dormevio.zhiyue.android.view.widget;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The image action: picks an image to attach; the host hands the result (501) to the panel.
 */
@NBSInstrumented
class CommentImageClickListener implements View.OnClickListener {
    final CommentPanel panel;

    CommentImageClickListener(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        panel.activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CommentPanel.REQUEST_IMAGE);
        NBSActionInstrumentation.onClickEventExit();
    }
}
