/*
 * Reads and trims the post box. When text is left, it disables the tapped button and asks the
 * model to post the text to the "clipId" extra's clip, with TougaoPostCallback handling the reply.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Send: posts the text to the screen's clip; an empty text sends nothing.
 */
@NBSInstrumented
class TougaoSendClickListener implements View.OnClickListener {
    final TougaoActivity activity;

    TougaoSendClickListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Trimming makes a whitespace-only entry empty, so "  " sends nothing while " hi " sends
        // "hi".
        String text = ((TextView) activity.findViewById(R.id.et_tougao_text)).getText().toString().trim();
        if (text.length() > 0) {
            // Stops a second tap from posting twice; TougaoPostCallback turns the button back on.
            v.setEnabled(false);
            ZhiyueApplication.getInstance().getModel().tougao(activity, activity.getIntent().getStringExtra("clipId"), text,
                    new TougaoPostCallback(activity, v, text));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
