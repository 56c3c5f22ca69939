/*
 * Closes the user search dialog when its cancel button is tapped, between click instrumentation
 * enter and exit calls; unlike a row tap, it reports nothing to the dialog's selection listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final AtUserSearchDialog atUserSearchDialog;

    DismissClickListener(AtUserSearchDialog atUserSearchDialog) {
        this.atUserSearchDialog = atUserSearchDialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.atUserSearchDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
