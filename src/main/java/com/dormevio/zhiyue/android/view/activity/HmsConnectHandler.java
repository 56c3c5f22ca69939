package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.push.platform.hms.common.handler.ConnectHandler;

/**
 * Result of connecting the Huawei push service; a failure tries again (the splash stops after
 * three attempts).
 */
class HmsConnectHandler implements ConnectHandler {

    final SplashActivityBase activity;

    HmsConnectHandler(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onConnect(int rst) {
        Logger.i("HmsConnectHandler", "huawei connect result " + rst);
        if (rst != 0) {
            activity.connectHms();
        }
    }
}
