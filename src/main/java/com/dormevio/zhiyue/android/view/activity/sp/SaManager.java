/*
 * Manages the second goods tab. Each time the tab resumes, it sets the page title to the
 * spcat_title string; it takes no input from the data it is handed.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

/**
 * The second goods tab: shows its default title.
 */
public class SaManager extends ManagedView {

    public SaManager(Activity activity, View content, int requestCode) {
        super(activity, content);
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        // The title is set on every resume, so the fixed title is restored whenever the tab comes
        // back.
        setPageTitle(activity.getString(R.string.spcat_title));
    }
}
