/*
 * Opens the settings screen for the conversation on display, passing its group flag and target id,
 * which the conversation activity set from its uri before it attached this listener.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the settings of the conversation on screen.
 */
@NBSInstrumented
class ConversationSettingClickListener implements View.OnClickListener {
    final ChattingRongCloudActivity conversationActivity;

    ConversationSettingClickListener(ChattingRongCloudActivity conversationActivity) {
        this.conversationActivity = conversationActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The fields are read at click time, so they reflect the activity's current values.
        ChattingSettingRongCloundActivity.start(conversationActivity, conversationActivity.group, conversationActivity.targetId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
