package com.dormevio.zhiyue.android;

/** Runs once the main screen is up: asks whether a red packet waits to be sent. */
final class ActivityCheckTask implements Runnable {
    final ZhiyueApplication application;
    final android.app.Activity activity;

    ActivityCheckTask(ZhiyueApplication application, android.app.Activity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            application.notifyRedPacket();
        }
    }
}
