package com.dormevio.zhiyue.android.view.activity;

/**
 * Closes the splash ad when its time is up.
 */
class SplashAdCloseRunnable implements Runnable {

    final SplashAdActivity activity;

    SplashAdCloseRunnable(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
