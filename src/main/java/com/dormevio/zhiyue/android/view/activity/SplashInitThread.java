package com.dormevio.zhiyue.android.view.activity;

/**
 * Starts the application's background services while the splash shows. It runs before consent;
 * initServices itself holds back what needs it.
 */
class SplashInitThread extends Thread {

    final SplashActivityBase activity;

    SplashInitThread(SplashActivityBase activity) {
        super("splash-init");
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.app.initServices();
    }
}
