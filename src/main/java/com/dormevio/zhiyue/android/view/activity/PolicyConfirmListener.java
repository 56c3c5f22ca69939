/*
 * Wraps the agree action. On a click it dismisses the splash's policy dialog, then runs the
 * wrapped ConfirmDialogs listener with the same view, between the instrumentation calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The policy dialog's agree button: closes the dialog and hands on to the agreement action.
 */
@NBSInstrumented
class PolicyConfirmListener implements View.OnClickListener {

    final SplashActivityBase activity;
    final ConfirmDialogs.ClickListener clickListener;

    PolicyConfirmListener(SplashActivityBase activity, ConfirmDialogs.ClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is closed first, so the wrapped action, such as the permission request, runs
        // after the dialog is gone.
        activity.permissionPolicyDialog.dismiss();
        clickListener.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
