/*
 * Dismisses the dating dialog when its close icon is tapped. DatingAboutUserCallback installs it
 * when the HTTP response was not successful.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FailureCloseClickListener implements View.OnClickListener {
    private final DatingAboutUserCallback parent;

    FailureCloseClickListener(DatingAboutUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        parent.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
