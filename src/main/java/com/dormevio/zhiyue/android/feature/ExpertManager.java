/*
 * The experts tab is a ManagedView built from the activity and content view. Each resume refresh
 * sets the page title from a string resource and does nothing else.
 */
package com.dormevio.zhiyue.android.feature;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

/**
 * The experts tab: shows its title.
 */
public class ExpertManager extends ManagedView {

    public ExpertManager(Activity activity, View content, boolean showBack) {
        super(activity, content);
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        // This runs on every resume refresh whatever data and fromNew are, so the title is set
        // again each time.
        setPageTitle(activity.getString(R.string.nav_fix_street));
    }
}
