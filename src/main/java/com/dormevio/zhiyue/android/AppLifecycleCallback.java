package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dormevio.zhiyue.android.view.ActivityStack;

/**
 * Counts the started activities. When the first one starts again after all had stopped, the app
 * has come back from the background: the hot-start splash ad and the red-packet notice follow.
 * Each resume may bring the Xiaomi auto-start warning.
 */
final class AppLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    final ZhiyueApplication application;

    AppLifecycleCallback(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        application.activityCount++;
        if (application.activityCount == 1 && application.wasInBackground) {
            application.wasInBackground = false;
            application.inBackground = false;
            application.showSplashAd(activity);
            application.notifyRedPacket();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        XiaomiSelfStartingHelper.showSelfStartingWarn(application, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        application.activityCount--;
        if (application.activityCount == 0) {
            application.wasInBackground = true;
            application.inBackground = true;
            ZhiyueApplication.lastBackgroundTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }
}
