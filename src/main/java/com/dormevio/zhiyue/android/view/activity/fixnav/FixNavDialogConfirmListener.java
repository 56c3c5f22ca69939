/*
 * Click handler that records the same NAV_DIALOG tracking event as the cancel handler, marks the
 * dialog as shown, disables it in the user settings and opens the app settings screen.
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
class FixNavDialogConfirmListener implements ConfirmDialogs.ClickListener {
    final FixNavActivity activity;
    final UserSettings userSettings;

    FixNavDialogConfirmListener(FixNavActivity activity, UserSettings userSettings) {
        this.activity = activity;
        this.userSettings = userSettings;
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit bracket every step of the handler.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        //埋点
        new EventTracker().track(EventTracker.StatsModule.NAV_DIALOG, "", "", EventTracker.StatsTarget.DIALOG_BUTTON, EventTracker.TrackSource.FIX_NAV, "", "");
        userSettings.markDialogShown();
        // This call is the only difference from the cancel handler; both settings are written
        // before leaving for the settings screen.
        userSettings.setDialogDisabled();
        SettingsUtils.openAppSettings(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
