/*
 * Background task that sends one location fix's latitude and longitude, with a source tag, to the
 * model's reportLocation off the main thread.
 */
package com.dormevio.zhiyue.android.view.common;

import android.app.Activity;
import android.os.AsyncTask;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Reports a location fix to the backend, tagged with where it was taken (e.g. "startup").
 */
public class LocationReportTask extends AsyncTask<Void, Void, Void> {
    final AMapLocation location;
    final Activity activity;
    final String from;

    public LocationReportTask(AMapLocation location, Activity activity, String from) {
        this.location = location;
        this.activity = activity;
        this.from = from;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            ZhiyueApplication.getInstance().getModel().reportLocation(location.getLatitude(), location.getLongitude(), from);
        } catch (Exception e) {
            // Failures are only logged; the task returns null and reports nothing back to its
            // caller.
            Logger.e("LocationReportTask", "report location", e);
        }
        return null;
    }
}
