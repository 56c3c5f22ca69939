/*
 * Confirm-dialog listener that DeleteResultCallback supplies for its failure-message dialog. Its
 * click body holds only the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmptyDialogClickListener implements ConfirmDialogs.ClickListener {

    final DeleteResultCallback parent;

    EmptyDialogClickListener(DeleteResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
