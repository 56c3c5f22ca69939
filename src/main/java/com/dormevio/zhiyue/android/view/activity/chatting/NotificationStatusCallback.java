/*
 * Reports the outcome of a conversation notification-status change on the settings screen. Both
 * outcomes show a toast and re-enable notificationSwitch, but only success changes the switch's
 * state.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotificationStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {

    final ChattingSettingRongCloundActivity settingActivity;
    final boolean currentState;

    NotificationStatusCallback(ChattingSettingRongCloundActivity settingActivity, boolean currentState) {
        super();
        this.settingActivity = settingActivity;
        this.currentState = currentState;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        ToastUtils.showToast(settingActivity.getActivity(), R.string.action_success);
        settingActivity.notificationSwitch.setEnabled(true);

        // currentState is the state before the request, so success sets the opposite: true becomes
        // false, and false becomes true.
        if (currentState) {
            settingActivity.notificationSwitch.setState(false);
        } else {
            settingActivity.notificationSwitch.setState(true);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        ToastUtils.showToast(settingActivity.getActivity(), R.string.action_fail);
        settingActivity.notificationSwitch.setEnabled(true);
        // On error the switch keeps its old state, and the error code and message are logged.
        Logger.e("ChattingSettingRongCloundActivity", "doNotificationStatus onError : " + e.getValue() + "  Message: " + e.getMessage());
    }
}
