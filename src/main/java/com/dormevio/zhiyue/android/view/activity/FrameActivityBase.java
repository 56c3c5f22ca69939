package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;

import com.dormevio.zhiyue.android.view.widget.PermissionRequester;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of screens built in initActivity: onCreate sets up the status bar, then the screen.
 */
public class FrameActivityBase extends ZhiyueActivity {
    protected ImmersionBar immersionBar;
    LocationHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        initActivity(savedInstanceState);
    }

    protected void initActivity(Bundle savedInstanceState) {
    }

    public void initStatusBar() {
    }

    protected void backToHome() {
        finish();
    }

    /** Shows the message and ends the screen, which cannot work without what it lacks. */
    public void showFatal(String message) {
        showMessage(message);
        finish();
    }

    /** Reports each location fix to the callback; the flag asks for continuous fixes. */
    public void startLocation(boolean continuous, LocationHelper.LocationCallback callback) {
        locationHelper = new LocationHelper(this);
        locationHelper.setLocationCallback(callback);
        locationHelper.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        super.onDestroy();
    }
}
