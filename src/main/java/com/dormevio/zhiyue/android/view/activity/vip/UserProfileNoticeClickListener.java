/*
 * Opens the profile of the message's user when a notice article row is tapped, using the holder
 * adapter's activity as context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileNoticeClickListener implements View.OnClickListener {
    final MessageAdapter.NoticeArticleHolder holder;
    final Message message;

    UserProfileNoticeClickListener(MessageAdapter.NoticeArticleHolder noticeArticleHolder, Message message) {
        this.holder = noticeArticleHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The user id is read from the message captured at construction at tap time. getUser() is
        // unchecked, so the message must include a user.
        UserProfileNavigator.openProfile(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
