/*
 * Dismisses LikeMatchDialog from its close icon; the dialog's root view has a separate listener
 * that dismisses it the same way.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeMatchCloseClickListener implements View.OnClickListener {
    private final LikeMatchDialog dialog;

    LikeMatchCloseClickListener(LikeMatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
