/*
 * Adapts the platform dismiss callback to the app's no-argument dismiss listener; a null listener
 * makes dismissal do nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;

class TipDismissListener implements DialogInterface.OnDismissListener {
    final ConfirmDialogs.DismissListener dismiss;

    TipDismissListener(ConfirmDialogs.DismissListener dismiss) {
        this.dismiss = dismiss;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismiss != null) {
            dismiss.onDismiss();
        }
    }
}
