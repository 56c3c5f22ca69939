/*
 * Manages the goods tab. On resume it sets the page title from the data it is handed, but only
 * when that data is an SpCatsActivity.Params.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

/**
 * The goods tab: shows the title it is handed.
 */
public class SpManager extends ManagedView {

    public SpManager(Activity activity, View content, int requestCode) {
        super(activity, content);
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        // Data of any other type, including null, fails instanceof, so the title shown before
        // stays as it is.
        if (data instanceof SpCatsActivity.Params) {
            setPageTitle(((SpCatsActivity.Params) data).title);
        }
    }
}
