/*
 * Dismisses LikeMatchDialog when its full-screen root view is tapped, so a tap on any area that a
 * child view with its own listener does not handle closes it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeMatchDismissClickListener implements View.OnClickListener {
    private final LikeMatchDialog dialog;

    LikeMatchDismissClickListener(LikeMatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
