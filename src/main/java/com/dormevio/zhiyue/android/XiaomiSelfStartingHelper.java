/*
 * Decides whether to show a dialog asking the user to enable self-starting, and shows it from the
 * given activity. The gates run in order: target SDK 23 or higher, a device that
 * DeviceUtils.isXiaomi() accepts, a skipped first call in the process, no click recorded by
 * SelfStartingClickListener, fewer than 3 prompts so far, and at least 24 hours since the last
 * one. Each failing gate only logs. Prompt count and time live in the current user's settings,
 * while the call counter is static.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

public class XiaomiSelfStartingHelper {

    /**
     * Starts at 1, so the first call that passes the SDK and device checks only bumps it to 2 and
     * returns. Later calls go on to the settings checks, and the counter no longer changes.
     */
    private static int applicationResumedNum = 1;

    /**
     * Synchronized on the class, so the static counter and the read-then-write of the prompt count
     * don't interleave between callers.
     */
    public static synchronized void showSelfStartingWarn(ZhiyueApplication application, Activity activity) {
        try {
            if (application.getApplicationInfo().targetSdkVersion < 23) {
                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn targetSdkVersion < 23");
            } else {
                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn ");

                if (DeviceUtils.isXiaomi()) {
                    if (applicationResumedNum < 2) {
                        Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn applicationResumedNum:" + applicationResumedNum);
                        applicationResumedNum++;
                    } else {
                        if (application.getCurrentUserSettings().isSelfStartingOpened()) {
                            Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn 用户已经点击过“立即打开”按钮");
                        } else {
                            if (application.getCurrentUserSettings().getSelfStartingWarnCount() >= 3) {
                                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn 最多不超过3次提醒");
                            } else {
                                long lastTimeDiff = System.currentTimeMillis() - application.getCurrentUserSettings().getSelfStartingWarnTime();
                                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn lastTimeDiff:" + lastTimeDiff);
                                // 24 * 60 * 60 * 1000 is one day in milliseconds, compared against
                                // the time since the stored prompt time.
                                if (lastTimeDiff < 24 * 60 * 60 * 1000) {
                                    Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn 一天之内只弹一次");
                                } else {
                                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                        ConfirmDialogs.showConfirmDialog(activity, "开启通知功能", "交通、房价、本地事件早知道，请立即开启“自启动”设置", "前往设置", new SelfStartingClickListener(application, activity));

                                        // Count and time are updated only when the dialog is
                                        // actually shown, so a finishing or destroyed activity
                                        // does not use up one of the 3 prompts.
                                        application.getCurrentUserSettings().setSelfStartingWarnCount(application.getCurrentUserSettings().getSelfStartingWarnCount() + 1);
                                        application.getCurrentUserSettings().setSelfStartingWarnTime(System.currentTimeMillis());
                                    } else {
                                        Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn activity  isDestroyed");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn not xiaomi");
                }
            }
        } catch (Exception e) {
            Logger.e("XiaomiSelfStartingWarn", "showSelfStartingWarn error ", e);
        }
    }
}
