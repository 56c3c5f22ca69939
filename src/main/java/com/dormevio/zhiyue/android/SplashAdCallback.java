/*
 * Holds the time the ad started and the activity it showed on. On close it sets the splash-shown
 * flag first, then logs the elapsed time; for example, a start at 1000 and a close at 4500 gives
 * 3500 ms.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.utils.splash.SplashAdHelper;

/** Marks the hot-start splash ad as shown once it closes, and logs how long it stayed. */
final class SplashAdCallback implements SplashAdHelper.Callback {
    final ZhiyueApplication application;
    final long startTime;
    final Activity activity;

    SplashAdCallback(ZhiyueApplication application, long startTime, Activity activity) {
        this.application = application;
        this.startTime = startTime;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        application.setSplashShown(true);
        Logger.d("ZhiyueApplication", "splash ad over " + activity.getClass().getSimpleName()
                + " closed after " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
