/*
 * Opens the message user's profile when an action row is tapped, using the holder adapter's
 * activity as the launching context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener {
    final MessageAdapter.ActionHolder holder;
    final Message message;

    UserProfileClickListener(MessageAdapter.ActionHolder actionHolder, Message message) {
        this.holder = actionHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Nothing is cleared or tracked before navigating. The message must carry a user, because
        // getUser() is dereferenced directly.
        UserProfileNavigator.openProfile(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
