/*
 * On tap in a user-profile row, opens the profile of the user attached to the captured message,
 * launching from the holder adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileHolderClickListener implements View.OnClickListener {
    final MessageAdapter.UserProfileHolder holder;
    final Message message;

    UserProfileHolderClickListener(MessageAdapter.UserProfileHolder userProfileHolder, Message message) {
        this.holder = userProfileHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The message bound at construction must carry a user, since getUser() has no null check.
        // The third openProfile argument is always false here.
        UserProfileNavigator.openProfile(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
