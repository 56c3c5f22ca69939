/*
 * Passes each system location update to its LocationHelper. The helper removes this listener on
 * the first fix, so normally only one update arrives.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.location.Location;
import android.os.Bundle;

/**
 * Hands the system's first fix to the helper, which then stops listening.
 */
class LocationFixListener implements android.location.LocationListener {

    final LocationHelper helper;

    LocationFixListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        helper.onFix(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
