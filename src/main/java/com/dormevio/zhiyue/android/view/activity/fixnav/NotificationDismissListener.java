/*
 * Empty dismiss handler for the notification tip; unlike the confirm button, closing the tip
 * doesn't mark the dialog as shown.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

/**
 * Dismissing the plain notification tip needs no action.
 */
class NotificationDismissListener implements ConfirmDialogs.DismissListener {
    final FixNavActivity activity;

    NotificationDismissListener(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
