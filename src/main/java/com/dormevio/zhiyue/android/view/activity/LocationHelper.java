/*
 * Asks the first enabled non-passive provider for updates, turns the first fix into an
 * AMapLocation, stores it app-wide and passes it to the listener. The state field holds the
 * outcome of the last start, and notifyState replays that outcome each time a listener is set.
 * getLastKnownLocation is a separate static lookup that needs no instance.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.List;

/**
 * One-shot location through the system's location providers. A callback set after
 * startLocation() still hears the start (or the failure), so callers may set it either side.
 */
public class LocationHelper {

    public interface LocationListener {
        void onLocationChanged(AMapLocation location);
    }

    public interface LocationCallback extends LocationListener {
        void onLocationStart();

        void onLocationFailed();
    }

    /**
     * IDLE means nothing is pending or a fix has already been delivered; notifyState reports
     * nothing while in this state.
     */
    static final int IDLE = 0, LOCATING = 1, FAILED = 2;

    final LocationManager manager;
    LocationListener listener;
    LocationFixListener fixListener;
    int state = IDLE;

    public LocationHelper(Activity activity) {
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
        notifyState();
    }

    public void setLocationCallback(LocationCallback callback) {
        setLocationListener(callback);
    }

    public void startLocation() {
        stop();
        // The state is set to FAILED first, so any path that never reaches a request reports
        // failure, such as no usable provider or a refused permission.
        state = FAILED;
        List<String> providers = manager.getProviders(true);
        // The passive provider only relays fixes requested by others, so it is removed before a
        // provider is picked.
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        if (!providers.isEmpty()) {
            try {
                fixListener = new LocationFixListener(this);
                // A zero minimum time and distance ask for the first update as soon as it comes.
                // The main looper makes onFix run on the main thread.
                manager.requestLocationUpdates(providers.get(0), 0, 0, fixListener, Looper.getMainLooper());
                state = LOCATING;
            } catch (SecurityException e) {
                Logger.e("LocationHelper", "no location permission", e);
                fixListener = null;
            }
        }
        notifyState();
    }

    private void notifyState() {
        if (listener instanceof LocationCallback) {
            if (state == LOCATING) {
                ((LocationCallback) listener).onLocationStart();
            } else if (state == FAILED) {
                ((LocationCallback) listener).onLocationFailed();
            }
        }
    }

    final void onFix(Location location) {
        // Updates are removed before the listener is called, so one start delivers at most one
        // fix.
        stop();
        state = IDLE;
        AMapLocation fix = new AMapLocation(location);
        // The fix is stored app-wide even when no listener is set.
        ZhiyueApplication.setLocation(fix);
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }

    private void stop() {
        if (fixListener != null) {
            manager.removeUpdates(fixListener);
            fixListener = null;
        }
    }

    /**
     * Clearing the listener means a later start reports nothing until a new listener is set.
     */
    public void destroy() {
        stop();
        state = IDLE;
        listener = null;
    }

    public static Location getLastKnownLocation(Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Providers are tried in the order the system returns them, and the first non-null
            // last fix is returned whatever its age. The result is null if no provider has a fix
            // or if permission is refused.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            Logger.e("LocationHelper", "no location permission", e);
        }
        return null;
    }
}
