/*
 * Requests the external storage read and write permissions for an activity and reports one boolean
 * to a callback. request answers at once when nothing is missing; otherwise it parks the callback
 * in a static slot and asks the system only for the missing ones. The activity must pass its
 * permission result to the static onRequestPermissionsResult, which ignores other request codes,
 * clears the slot and then reports.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the storage permissions the app cannot run without and reports whether all were
 * granted; the screen hands the system's answer back through onRequestPermissionsResult.
 */
public class PermissionRequester {
    public static final int REQUEST_CODE = 10301;
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds one waiting callback: a second request before the answer replaces the first, which is
     * then never called.
     */
    static ResultCallback pending;

    public interface ResultCallback {
        void onResult(boolean granted);
    }

    public static void request(Activity activity, ResultCallback callback) {
        List<String> missing = new ArrayList<String>();
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
        } else {
            pending = callback;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        // An empty result array, as the platform gives when the request is interrupted, counts as
        // denied; otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        ResultCallback callback = pending;
        pending = null;
        callback.onResult(granted);
    }
}
