package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.hjq.permissions.XXPermissions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The storage dialog's button: opens the app's permission settings. The splash checks the
 * permission again when it resumes.
 */
@NBSInstrumented
class StoragePermissionConfirmListener implements ConfirmDialogs.ClickListener {

    final SplashActivityBase activity;

    StoragePermissionConfirmListener(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        XXPermissions.gotoPermissionSettings(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
