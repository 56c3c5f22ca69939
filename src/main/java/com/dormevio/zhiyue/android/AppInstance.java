package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * One app opened in this process: the default app, or a region/city app opened as its child.
 */
public abstract class AppInstance {
    public abstract String getAppId();

    public abstract ZhiyueModel getModel();

    /** The app this one was opened under, or null. */
    public abstract AppInstance getParent();

    public abstract void onTerminate();

    public abstract void finish();
}
