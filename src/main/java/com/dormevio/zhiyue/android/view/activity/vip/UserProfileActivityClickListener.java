/*
 * Opens the profile of the message's user, launching from the activity supplied at construction
 * rather than from the holder's adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileActivityClickListener implements View.OnClickListener {
    final Activity activity;
    final MessageAdapter.UserHolder holder;
    final Message message;

    UserProfileActivityClickListener(MessageAdapter.UserHolder userHolder, Message message, Activity activity) {
        this.holder = userHolder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // getUser() is read without a check, so the message must carry a user, and false is passed
        // unchanged as openProfile's third argument.
        UserProfileNavigator.openProfile(this.activity, this.message.getUser().getUserId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
