package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/** The main process's last start-up step: watch the activities from the first one on. */
public class AppInitializer {
    public static void init(ZhiyueApplication app) {
        app.registerCallbacks();
    }
}
