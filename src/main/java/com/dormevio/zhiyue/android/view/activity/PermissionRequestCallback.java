package com.dormevio.zhiyue.android.view.activity;

import android.Manifest;

import com.hjq.permissions.OnPermission;

import java.util.List;

/**
 * Result of the start-up permission request. Storage decides: granted goes on (once, though a
 * partial grant reports both ways), refused shows the storage dialog. Phone and location may be
 * refused.
 */
class PermissionRequestCallback implements OnPermission {

    final SplashActivityBase activity;
    boolean granted;

    PermissionRequestCallback(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        if (!this.granted && granted.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            this.granted = true;
            activity.onPermissionGranted();
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        if (!granted && (denied.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                || denied.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            activity.showStoragePermissionDialog();
        }
    }
}
