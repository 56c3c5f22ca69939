/*
 * Continues activity startup after a permission request: a grant runs initNavigation with the
 * saved bundle, and a refusal calls showFatalAndExit.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.os.Bundle;

import com.dormevio.zhiyue.android.view.widget.PermissionRequester;

class PermissionResultCallback implements PermissionRequester.ResultCallback {
    final FixNavActivity activity;
    final Bundle bundle;

    PermissionResultCallback(FixNavActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted){
            activity.initNavigation(bundle);
        }else {
            activity.showFatalAndExit();
        }
    }
}
