package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.image.ImageLoader;

/**
 * Keeps a loaded splash image (and its link) for the splash ad; an image that failed to load is
 * not kept.
 */
class SplashImageListener implements ImageLoader.LoadListener {

    final SplashActivityBase activity;
    final AppResource appResource;

    SplashImageListener(SplashActivityBase activity, AppResource appResource) {
        this.activity = activity;
        this.appResource = appResource;
    }

    @Override
    public void onLoaded(String url, Bitmap bitmap) {
        if (bitmap != null) {
            activity.app.getCurrentApp().getUserSettings().setSplashImage(url, appResource.getSplashWidth(),
                    appResource.getSplashHeight(), appResource.getSplashTime());
            activity.app.getCurrentApp().getUserSettings().setSplashLink(appResource.getLink());
        }
    }
}
