/*
 * Dismiss handler whose onDismiss returns at once, so closing the ticket tip changes no state.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

/**
 * Dismissing this dialog needs no action.
 */
class TicketTipDismissListener implements ConfirmDialogs.DismissListener {
    final FixNavActivity activity;

    TicketTipDismissListener(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
