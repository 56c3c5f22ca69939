package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * BACK on the policy dialog leaves the app: the dialog closes together with the splash, so
 * neither stays behind without the other.
 */
class PolicyDialogKeyListener implements DialogInterface.OnKeyListener {

    final SplashActivityBase activity;

    PolicyDialogKeyListener(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            activity.finish();
        }
        return true;
    }
}
