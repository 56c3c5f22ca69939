package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * The boot answer: keeps the next splash image and sets the watermark. On a normal start (type
 * 1) the ad may now show, and the ad step of the entry gate is done; a failed boot leaves entry
 * to the timers.
 */
class AppBootCallback extends com.okhttplib.a.e {

    final SplashActivityBase activity;
    final int type;

    AppBootCallback(SplashActivityBase activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        AppBootResponse r = (AppBootResponse) response.getData();
        if (activity.isFinishing() || !response.isSuccessful() || r == null || r.getCode() != 0) {
            Logger.e("AppBootCallback", "boot failed " + response.getMessage());
            return;
        }
        activity.loadSplashImage(r.getData());
        activity.updateWatermark();
        if (type == 1) {
            activity.adReady = true;
            activity.showSplashAd(activity.app.getUserSettings().getSplashUrl(), true);
            activity.finishCount(activity.requestAd);
        }
    }

    @Override
    public Class parserResultBean() {
        return AppBootResponse.class;
    }
}
