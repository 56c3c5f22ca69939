/*
 * Click listener for the order dialog's done button: it dismisses the dialog, then tells the
 * dialog's listener that an action was done.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipOrderDoneClickListener implements View.OnClickListener {
    final VipOrderDialog dialog;

    VipOrderDoneClickListener(VipOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dismissing comes first, so the dialog is gone before the listener reacts; the listener
        // must be non-null.
        dialog.dismiss();
        dialog.listener.onActionDone();
        NBSActionInstrumentation.onClickEventExit();
    }
}
