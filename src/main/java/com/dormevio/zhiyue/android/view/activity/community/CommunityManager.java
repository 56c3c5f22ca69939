/*
 * Sets the discussion tab's page title from a CommunityActivity.Params passed on resume.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

/**
 * The discussion area tab: shows the title it is handed.
 */
public class CommunityManager extends ManagedView {

    public CommunityManager(Activity activity, View content, int requestCode) {
        super(activity, content);
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        // Any other data, including null, leaves the current title as it is.
        if (data instanceof CommunityActivity.Params) {
            setPageTitle(((CommunityActivity.Params) data).title);
        }
    }
}
