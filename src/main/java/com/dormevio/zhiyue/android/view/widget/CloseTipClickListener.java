/*
 * Dismisses the dating dialog held by a DatingAboutUserCallback when its close icon is tapped; the
 * callback installs it when the reply's result is nonzero.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseTipClickListener implements View.OnClickListener {
    private final DatingAboutUserCallback parent;

    CloseTipClickListener(DatingAboutUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Each click is bracketed by NBSActionInstrumentation enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        parent.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
