package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.DataLoader.LoadPolicy;
import com.dormevio.zhiyue.android.view.task.ClipLoadTask;

/**
 * Opens another app of the portal (a region's app) as a child of the default app and restarts
 * the screens on its main screen once its clips are loaded.
 */
public class ActivityNavigator {

    public static void switchApp(Activity activity, String appId) {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        app.openApp(appId, app.getDefaultAppId());
        Intent intent = new Intent(activity, app.getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // the main screen shows the new app's clips, which load first (as the splash loads them); the
        // region list has finished by then
        new ClipLoadTask(app.getModel(), LoadPolicy.REMOTE_FIRST, app.isNetworkAvailable(), app.isCacheValid(), true)
                .setCallback((e, clips) -> app.startActivity(intent)).execute();
    }
}
