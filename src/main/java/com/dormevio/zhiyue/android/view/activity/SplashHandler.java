package com.dormevio.zhiyue.android.view.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The splash's handler: runs its timers, and message 3 connects the Huawei push service.
 */
class SplashHandler extends Handler {

    final SplashActivityBase activity;

    SplashHandler(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            activity.connectHms();
        }
    }
}
