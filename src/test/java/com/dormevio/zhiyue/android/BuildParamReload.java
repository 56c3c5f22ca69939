package com.dormevio.zhiyue.android;

/**
 * Test helper: loads the build parameters from the backend again and puts them into the current
 * app's config, which otherwise keeps the first ones it read.
 */
public class BuildParamReload {
    public static void reload(ZhiyueApplication app) throws Exception {
        app.getCurrentApp().getConfig().buildParam = app.getModel().loadBuildParam();
    }
}
