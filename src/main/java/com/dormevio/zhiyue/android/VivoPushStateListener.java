/*
 * Writes the outcome of a vivo push switch to the debug log: state 0 is logged as on, any other
 * state as failed with its number.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.vivo.push.IPushActionListener;

/** Logs whether vivo push turned on (state 0). */
final class VivoPushStateListener implements IPushActionListener {
    final ZhiyueApplication application;

    VivoPushStateListener(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void onStateChanged(int state) {
        Logger.d("ZhiyueApplication", "vivo onStateChanged " + (state == 0 ? "on" : "failed " + state));
    }
}
