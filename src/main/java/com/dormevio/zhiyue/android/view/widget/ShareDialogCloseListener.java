/*
 * Closes the share-success dialog when its close view is tapped. The instrumentation calls wrap
 * the dismiss.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareDialogCloseListener implements View.OnClickListener {
    final ShareSuccessDialog dialog;

    ShareDialogCloseListener(ShareSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
