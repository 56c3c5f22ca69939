/*
 * Handles the "yes" answer to the location question that PortalRegionListActivity asks. It saves
 * "location allowed" in UserSettings under the device id that ZhiyueApplication reports, so the
 * answer is kept per device. It then asks the same activity to load with location switched on. The
 * NBS enter and exit calls wrap the handler's work.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "是" in the location question: remembers the answer for this device, then locates and loads.
 */
@NBSInstrumented
class AllowLocationListener implements ConfirmDialogs.ClickListener {

    /**
     * The activity that owns the question; it supplies both the Application for the device id and
     * the load to run.
     */
    final PortalRegionListActivity activity;
    final UserSettings userSettings;

    AllowLocationListener(PortalRegionListActivity activity, UserSettings userSettings) {
        this.activity = activity;
        this.userSettings = userSettings;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The answer is saved before load(true) runs. The cast needs the activity's Application to
        // be a ZhiyueApplication.
        userSettings.setLocationAllowed(((ZhiyueApplication) activity.getApplication()).getAppDeviceId(), true);
        activity.load(true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
