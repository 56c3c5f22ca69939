/*
 * Forwards each HMS agent log call to the app Logger with its tag and message unchanged. The
 * application reference is kept, but the methods do not use it.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.push.platform.hms.common.HMSAgentLog;

/** Puts the HMS agent's log into the app's log. */
final class HuaweiLogCallback implements HMSAgentLog.IHMSAgentLogCallback {
    final ZhiyueApplication application;

    HuaweiLogCallback(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void logD(String tag, String msg) {
        Logger.d(tag, msg);
    }

    @Override
    public void logV(String tag, String msg) {
        // Verbose has no level of its own here and is written at debug.
        Logger.d(tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        Logger.i(tag, msg);
    }

    @Override
    public void logW(String tag, String msg) {
        Logger.w(tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
