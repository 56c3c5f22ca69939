package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for XXPermissions' headless fragment: asks the system and hands the answer to the callback. */
public final class PermissionFragment extends Fragment {
    private static final String ACTION_REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private String[] permissions;
    private OnPermission callback;
    private boolean delivered;

    static void request(Activity activity, String[] permissions, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // recreated after process death: the request that made it is gone
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        // The request code is fixed and onRequestPermissionsResult never checks it, whereas
        // XXPermissions' own fragment matches each result against a request code of its own.
        requestPermissions(permissions, 1);
        // Where no system dialog can answer (no activity takes the request), the state as it
        // stands is the answer.
        Intent ask = new Intent(ACTION_REQUEST_PERMISSIONS);
        if (getActivity().getPackageManager().resolveActivity(ask, 0) == null) {
            deliver();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
        deliver();
    }

    private void deliver() {
        if (delivered) {
            return;
        }
        delivered = true;
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (String permission : permissions) {
            if (e.c(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                quick |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, quick);
        }
    }
}
