/*
 * A tappable span in the storage dialog text that sends the user to the app's permission settings
 * through XXPermissions, with the splash screen as the context.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.hjq.permissions.XXPermissions;

/**
 * The「数据存储」link in the storage dialog: opens the app's permission settings.
 */
class StoragePermissionSpan extends ClickableSpan {

    final SplashActivityBase activity;

    StoragePermissionSpan(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        XXPermissions.gotoPermissionSettings(activity);
    }
}
