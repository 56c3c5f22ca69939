/*
 * Opens the profile of a user id fixed when the listener is built, launching from the holder
 * adapter's activity with false as the third argument.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserIdClickListener implements View.OnClickListener {
    final MessageAdapter.ListHolder holder;
    /**
     * Kept exactly as given. Nothing here reads a message, so each user id needs its own listener.
     */
    final String userId;

    UserIdClickListener(MessageAdapter.ListHolder listHolder, String userId) {
        this.holder = listHolder;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        UserProfileNavigator.openProfile(this.holder.adapter.activity, this.userId, false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
