/*
 * Sets the tab's page title from a clip's name whenever it is shown with clip data; other data,
 * including null, leaves the title as it was.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

/**
 * The mutual-help tab: shows the clip it is handed.
 */
public class MutualManager extends ManagedView {

    public MutualManager(Activity activity, View content, int requestCode) {
        super(activity, content);
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        if (data instanceof ClipMeta) {
            setPageTitle(((ClipMeta) data).getName());
        }
    }
}
