/*
 * A confirm-dialog button listener that asks the scan activity, reached through the order
 * callback, to restart scanning.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RestartClickListener implements ConfirmDialogs.ClickListener {
	final OrderVerifyCallback callback;

	RestartClickListener(OrderVerifyCallback callback) {
		this.callback = callback;
	}

	public void onClick(View v) {
		// Wrapped in the agent's click enter and exit calls so this action is recorded.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		callback.activity.restart();
		NBSActionInstrumentation.onClickEventExit();
	}
}
