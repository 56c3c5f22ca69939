package com.dormevio.zhiyue.android.feature;

import android.content.DialogInterface;

/**
 * A closed card: the dating users reload a second later, showing what the card's action changed.
 */
class CardDismissListener implements DialogInterface.OnDismissListener {
    final JiaoyouManager page;

    CardDismissListener(JiaoyouManager page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        page.taskHost.refreshLater(1000);
    }
}
