package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Result of the start-up login of a VIP-system app: a user lets the splash enter, anything else
 * fails the entry.
 */
class VipCheckCallback implements AsyncQueryTask.LoadCallback {

    final SplashActivityBase activity;

    VipCheckCallback(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int count) {
        if (ex == null && result != null) {
            activity.onEnterReady();
        } else {
            activity.onEnterFailed();
        }
    }
}
