/*
 * Opens the posts-list screen when a friend article update is tapped. It passes the signed-in
 * user's id from the application model, the update date carried by the message, and the fixed
 * string "10000".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendArticleUpdateClickListener implements View.OnClickListener {
    final Activity activity;
    final MessageAdapter.FriendHolder holder;
    final Message message;

    /**
     * The activity is passed in separately rather than taken from the holder's adapter, and it is
     * the context handed to ArticlePostsListActivity.start.
     */
    FriendArticleUpdateClickListener(MessageAdapter.FriendHolder friendHolder, Message message, Activity activity) {
        this.holder = friendHolder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The user id comes from the application model, not from the message, while
        // getFriendArticleUpdate() must be non-null on the message.
        ArticlePostsListActivity.start(this.activity, ZhiyueApplication.getInstance().getModel().getUserId(), this.message.getFriendArticleUpdate().getUpdateDate(), "10000");
        NBSActionInstrumentation.onClickEventExit();
    }
}
