package com.dormevio.zhiyue.android.view.activity.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;

/**
 * Opens the app's main screen with the push, push type and draft the splash was started with;
 * MainRouterFactory reads them back through IntentParams.
 */
public class MainLauncher {

    public static void start(Activity activity, ZhiyueApplication app, PushVO pushVO, String pushTag, String draft, Uri data) {
        Intent intent = IntentParams.put(new Intent(activity, app.getMainActivityClass()), pushVO, pushTag, draft);
        intent.setData(data);
        activity.startActivity(intent);
    }
}
