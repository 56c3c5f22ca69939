/*
 * Receives the stored notification status for the settings screen's conversation: on success it
 * sets the switch, enables it and attaches its click listener, while an error only re-enables the
 * switch.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Shows the conversation's stored notification status and lets the user change it.
 */
class NotificationStatusLoadCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    final ChattingSettingRongCloundActivity settingActivity;

    NotificationStatusLoadCallback(ChattingSettingRongCloundActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus status) {
        // Only NOTIFY turns the switch on; any other status, such as do-not-disturb, shows it off.
        settingActivity.notificationSwitch.setState(status == Conversation.ConversationNotificationStatus.NOTIFY);
        settingActivity.notificationSwitch.setEnabled(true);
        settingActivity.notificationSwitch.setOnClickListener(new NotificationSwitchClickListener(settingActivity));
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        settingActivity.notificationSwitch.setEnabled(true);
    }
}
