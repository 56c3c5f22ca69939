package com.dormevio.zhiyue.android.view.utils.splash;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SplashActivityBase;
import com.dormevio.zhiyue.android.view.activity.SplashAdActivity;

/**
 * The splash ad shown over a screen: the stored splash image on SplashAdActivity. One shows at
 * a time; the callback hears when it closes.
 */
public class SplashAdHelper {

    public interface Callback {
        void onAdClosed();
    }

    static Callback callback;
    static boolean showing;

    /** This build has no third-party (Toutiao) ad SDK: the splash ad is always the app's own. */
    public static boolean isToutiaoAd() {
        return false;
    }

    /** True while an ad shows, and over the start-up screens, which show their own. */
    public static boolean hasShown(Activity activity) {
        return showing || activity instanceof SplashAdActivity || activity instanceof SplashActivityBase;
    }

    public static void show(Activity activity, Callback callback) {
        String url = ZhiyueApplication.getInstance().getUserSettings().getSplashUrl();
        if (StringUtils.isBlank(url)) {
            return;
        }
        SplashAdHelper.callback = callback;
        showing = true;
        SplashAdActivity.start(activity, url, null, null, null, -1, null);
    }

    /** Called by the ad screen when it closes. */
    public static void onClosed() {
        Callback c = callback;
        callback = null;
        showing = false;
        if (c != null) {
            c.onAdClosed();
        }
    }
}
