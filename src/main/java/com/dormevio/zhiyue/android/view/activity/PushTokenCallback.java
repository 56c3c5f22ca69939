package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.PushTokenDispatcher;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Waits for the first dispatch after start-up: commits a token if one came, then lets the splash
 * init and enter (once).
 */
class PushTokenCallback implements PushTokenDispatcher.Callback {

    final SplashActivityBase activity;
    boolean done;

    PushTokenCallback(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onPushToken(String token) {
        if (done || activity.isFinishing()) {
            return;
        }
        done = true;
        PushTokenDispatcher.getInstance().removeCallback(this);
        if (StringUtils.isNotBlank(token)) {
            activity.commitToken(token);
        }
        activity.initAndEnter();
    }
}
