package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * The device's location settings.
 */
public class LocationUtils {

    /** True when the GPS or the network location provider is switched on. */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
