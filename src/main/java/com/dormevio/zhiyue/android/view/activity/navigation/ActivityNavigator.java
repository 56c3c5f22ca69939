package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Opens another app of the portal (a region's app) as a child of the default app and restarts
 * the screens on its main screen.
 */
public class ActivityNavigator {

    public static void switchApp(Activity activity, String appId) {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        app.openApp(appId, app.getDefaultAppId());
        Intent intent = new Intent(activity, app.getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
