package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Refusing storage in the storage dialog: the app cannot start without it, so the splash closes.
 */
@NBSInstrumented
class StoragePermissionCancelListener implements ConfirmDialogs.ClickListener {

    final SplashActivityBase activity;

    StoragePermissionCancelListener(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
