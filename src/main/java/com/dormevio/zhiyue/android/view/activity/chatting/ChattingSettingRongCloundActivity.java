/*
 * Shows one conversation's notification switch and keeps it in step with the IM client: onCreate
 * derives the conversation type and target from the extras start wrote, disables the switch, and
 * asks for the stored status, whose callback fills it in; toggleNotification requests the opposite
 * status.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * A conversation's settings: its notification switch (on = notify).
 */
public class ChattingSettingRongCloundActivity extends ZhiyueActivity {
    SwitchView notificationSwitch;
    Conversation.ConversationType type;
    String targetId;

    public static void start(Activity activity, boolean group, String targetId) {
        activity.startActivity(new Intent(activity, ChattingSettingRongCloundActivity.class)
                .putExtra("isGroup", group).putExtra("targetId", targetId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing isGroup extra means a private conversation.
        type = getIntent().getBooleanExtra("isGroup", false) ? Conversation.ConversationType.GROUP
                : Conversation.ConversationType.PRIVATE;
        targetId = getIntent().getStringExtra("targetId");
        notificationSwitch = new SwitchView(this);
        notificationSwitch.setText(R.string.main_notify);
        setContentView(notificationSwitch);
        // Disabled until the status callback answers, so the switch cannot be flipped from an
        // unknown state.
        notificationSwitch.setEnabled(false);
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, new NotificationStatusLoadCallback(this));
    }

    /** Asks the IM service for the opposite of the current state; the callback shows the result. */
    void toggleNotification() {
        boolean currentState = notificationSwitch.getState();
        // Disabled before the request goes out, so further taps are blocked once it is sent.
        notificationSwitch.setEnabled(false);
        // Switch on requests do-not-disturb and switch off requests notify; the prior state is
        // handed to the callback.
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, currentState
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY, new NotificationStatusCallback(this, currentState));
    }
}
