/*
 * On tap in an article row, opens the profile of the message's user from the holder adapter's
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileAltClickListener implements View.OnClickListener {
    final MessageAdapter.ArticleHolder holder;
    final Message message;

    UserProfileAltClickListener(MessageAdapter.ArticleHolder articleHolder, Message message) {
        this.holder = articleHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The user comes from the message captured at construction. getUser() is not null-checked,
        // so that message must have a user.
        UserProfileNavigator.openProfile(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
