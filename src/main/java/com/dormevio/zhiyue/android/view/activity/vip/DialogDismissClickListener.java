/*
 * Click handler that dismisses the VipDialog passed to its constructor, wrapping the call in the
 * instrumentation enter and exit hooks like the other click listeners here.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {
    final VipDialog dialog;

    DialogDismissClickListener(VipDialog vipDialog) {
        this.dialog = vipDialog;
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
