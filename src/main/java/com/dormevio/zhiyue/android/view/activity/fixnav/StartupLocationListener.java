/*
 * Location callback used at startup: each non-null location is sent by a new LocationReportTask
 * tagged "startup", and the start and failure events are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;
import com.dormevio.zhiyue.android.view.common.LocationReportTask;

class StartupLocationListener implements LocationHelper.LocationCallback {
    final FixNavActivity activity;

    StartupLocationListener(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationStart() {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location sends no report.
        if (location != null) {
            new LocationReportTask(location, activity, "startup").execute(new Void[0]);
        }
    }

    @Override
    public void onLocationFailed() {

    }
}
