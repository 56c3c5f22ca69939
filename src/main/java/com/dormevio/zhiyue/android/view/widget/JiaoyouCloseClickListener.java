/*
 * Dismisses a JiaoyouItemDialog from its close icon. The dialog installs this listener itself when
 * built with showClose true, and in that case no dating request is sent.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class JiaoyouCloseClickListener implements View.OnClickListener {
    private final JiaoyouItemDialog dialog;

    JiaoyouCloseClickListener(JiaoyouItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
