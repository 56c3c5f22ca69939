package com.dormevio.zhiyue.android.view.activity.launch;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;

/**
 * Builds the home router from the start-up extras MainLauncher put on the intent. A saved
 * instance has shown its push already, so a restore routes without it.
 */
public class MainRouterFactory {

    public static MainMeta create(Activity activity, Bundle savedInstanceState, ZhiyueApplication app) {
        MainMeta meta = new MainMeta();
        if (savedInstanceState == null) {
            meta.pushVO = IntentParams.getPushVO(activity.getIntent());
            meta.pushType = IntentParams.getPushType(activity.getIntent());
        }
        return meta;
    }
}
