/*
 * Empties the dialog's search box when its clear button is tapped, between click instrumentation
 * enter and exit calls; any reaction to the new text is left to the box's text watcher.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearTextClickListener implements View.OnClickListener {
    final AtUserSearchDialog atUserSearchDialog;

    ClearTextClickListener(AtUserSearchDialog atUserSearchDialog) {
        this.atUserSearchDialog = atUserSearchDialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.atUserSearchDialog.searchEditText.setText("");
        NBSActionInstrumentation.onClickEventExit();
    }
}
