/*
 * A confirm-dialog button listener that closes the scan activity, which it reaches through the
 * order callback it was given.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements ConfirmDialogs.ClickListener {
    final OrderVerifyCallback callback;

    FinishClickListener(OrderVerifyCallback callback) {
        this.callback = callback;
    }

    public void onClick(View v) {
        // The enter and exit calls bracket the action so the instrumentation agent records this
        // click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        callback.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
