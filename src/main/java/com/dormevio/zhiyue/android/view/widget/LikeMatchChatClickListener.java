/*
 * Handles the OK button of LikeMatchDialog: it dismisses the dialog and then calls
 * ChattingLauncher.startPrivateChatting with the name and targetId given when the dialog was
 * built.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeMatchChatClickListener implements View.OnClickListener {
    private final LikeMatchDialog dialog;
    private final Context context;
    private final String name;
    private final String targetId;

    LikeMatchChatClickListener(LikeMatchDialog dialog, Context context, String name, String targetId) {
        this.dialog = dialog;
        this.context = context;
        this.name = name;
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is dismissed before the chat starts, and the chat is started from the context
        // captured at construction.
        dialog.dismiss();
        ChattingLauncher.startPrivateChatting(context,name,targetId);
        NBSActionInstrumentation.onClickEventExit();
    }
}
