/*
 * Wraps a confirm-dialog click listener for a tip's button. The wrapped click runs first and the
 * dialog is dismissed only afterwards, so the callback still sees the dialog open.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tip's button: hands the click on, then closes the tip.
 */
@NBSInstrumented
class TipButtonListener implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmDialogs.ClickListener click;

    TipButtonListener(Dialog dialog, ConfirmDialogs.ClickListener click) {
        this.dialog = dialog;
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // If this call throws, the dismiss below is skipped.
        click.onClick(v);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
