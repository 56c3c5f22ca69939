package com.dormevio.zhiyue.android.view.activity;

/**
 * Retries entry after the delay the splash posts it with.
 */
class FinishOutRunnable implements Runnable {

    final SplashActivityBase activity;

    FinishOutRunnable(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishOut();
    }
}
