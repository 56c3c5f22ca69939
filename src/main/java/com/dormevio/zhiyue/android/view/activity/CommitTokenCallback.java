package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Logs whether the start-up push token was committed; start-up goes on either way.
 */
class CommitTokenCallback implements AsyncQueryTask.LoadCallback {

    final SplashActivityBase activity;

    CommitTokenCallback(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int count) {
        Logger.d("CommitTokenCallback", "token committed " + (ex == null) + (ex == null ? "" : " " + ex.getMessage()));
    }
}
