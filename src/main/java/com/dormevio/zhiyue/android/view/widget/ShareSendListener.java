/*
 * Confirm-dialog click handler that sends the stored text as a plain-text ACTION_SEND through the
 * system chooser, so the user picks the receiving app; the chooser gets no title.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The share dialog's button: hands the text to the system's share.
 */
class ShareSendListener implements ConfirmDialogs.ClickListener {
    final Activity activity;
    final String text;

    ShareSendListener(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text), null));
    }
}
