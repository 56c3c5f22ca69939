/*
 * Handles the confirm button in three steps: a stats event with module NAV_DIALOG, target
 * DIALOG_BUTTON and source FIX_NAV, then the shown mark in user settings, then the app's settings
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.SettingsUtils;
import com.dormevio.zhiyue.android.view.stats.EventTracker;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Button of the plain notification tip: tracks the click, remembers it and opens the app's
 * settings.
 */
@NBSInstrumented
class NotificationConfirmListener implements ConfirmDialogs.ClickListener {
    final FixNavActivity activity;

    NotificationConfirmListener(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Empty strings fill the event fields that this click doesn't use.
        new EventTracker().track(EventTracker.StatsModule.NAV_DIALOG, "", "", EventTracker.StatsTarget.DIALOG_BUTTON, EventTracker.TrackSource.FIX_NAV, "", "");
        // The dialog is marked before the settings screen opens, so the mark is set even if the
        // user doesn't come back.
        ZhiyueApplication.getInstance().getUserSettings().markDialogShown();
        SettingsUtils.openAppSettings(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
