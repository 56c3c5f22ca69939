package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.ClipLoadTask;

/**
 * The main screen needs the app's clips: once loaded the login check follows, without them entry
 * fails.
 */
class SplashClipsCallback implements ClipLoadTask.ClipLoadCallback {

    final SplashActivity activity;

    SplashClipsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClipsLoaded(Exception e, ClipMetaList clips) {
        if (clips == null) {
            activity.onEnterFailed();
        } else {
            activity.checkVip();
        }
    }
}
