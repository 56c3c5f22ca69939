/*
 * Click handler that records a NAV_DIALOG tracking event, marks the dialog as shown in the user
 * settings and then opens the app settings screen for the activity.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.utils.SettingsUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.stats.EventTracker;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FixNavDialogCancelListener implements ConfirmDialogs.ClickListener {
    final FixNavActivity activity;
    final UserSettings userSettings;

    FixNavDialogCancelListener(FixNavActivity activity, UserSettings userSettings) {
        this.activity = activity;
        this.userSettings = userSettings;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every string argument is empty; only the module, target and source constants identify
        // the event.
        new EventTracker().track(EventTracker.StatsModule.NAV_DIALOG, "", "", EventTracker.StatsTarget.DIALOG_BUTTON, EventTracker.TrackSource.FIX_NAV, "", "");
        // Unlike the confirm handler, this one does not call setDialogDisabled, so only the shown
        // mark is stored.
        userSettings.markDialogShown();
        SettingsUtils.openAppSettings(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
