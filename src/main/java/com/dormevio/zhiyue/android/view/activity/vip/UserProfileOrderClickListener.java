/*
 * On tap in an order row, opens the profile of the user carried by the captured message, launching
 * from the holder adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileOrderClickListener implements View.OnClickListener {
    final MessageAdapter.OrderHolder holder;
    final Message message;

    UserProfileOrderClickListener(MessageAdapter.OrderHolder orderHolder, Message message) {
        this.holder = orderHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The message must include a user, because getUser() is dereferenced without a check, and
        // false is passed as the third argument.
        UserProfileNavigator.openProfile(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
