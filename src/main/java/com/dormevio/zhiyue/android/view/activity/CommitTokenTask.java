/*
 * Runs a background query that sends the start-up push token to the model under the application's
 * push type, written as a string. The model's reply becomes the task result.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Commits the push token that arrived during start-up, under the app's push type.
 */
class CommitTokenTask extends AsyncQueryTask<ActionMessage> {

    final SplashActivityBase activity;
    final String token;

    CommitTokenTask(SplashActivityBase activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // The push type is read when the query runs, not when the task is built.
        result.result = activity.app.getModel().commitPushToken(String.valueOf(activity.app.getPushType()), token);
    }
}
