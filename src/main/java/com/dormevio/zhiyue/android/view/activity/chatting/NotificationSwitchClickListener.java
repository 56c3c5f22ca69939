/*
 * A click on the chat settings notification switch puts the switch back to its state before the
 * click, then leaves the change to the activity's toggleNotification.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NotificationSwitchClickListener implements View.OnClickListener {
    final ChattingSettingRongCloundActivity settingActivity;

    NotificationSwitchClickListener(ChattingSettingRongCloundActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // the click has flipped the switch; the state before it is what the request changes
        settingActivity.notificationSwitch.setState(!settingActivity.notificationSwitch.getState());
        // This runs only after the reset above, so the switch still shows the old state when the
        // activity takes over.
        settingActivity.toggleNotification();
        NBSActionInstrumentation.onClickEventExit();
    }
}
