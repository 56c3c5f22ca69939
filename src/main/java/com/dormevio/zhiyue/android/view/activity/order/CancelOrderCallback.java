/*
 * Receives the result of a cancel request. onBegin shows the header progress bar. handle casts the
 * result to ActionMessage and passes it to onCancelResult, which hides the bar, dismisses the
 * holder's progress dialog if any, and then reports.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 取消订单
 */
class CancelOrderCallback implements AsyncQueryTask.LoadCallback {
	final CancelConfirmClickListener parent;
	CancelOrderCallback(CancelConfirmClickListener parent) {this.parent = parent;}
	@Override
	public void handle(Exception ex, Object result, int sequence) {onCancelResult(ex, (ActionMessage) result, sequence);}
	@Override
	public void onBegin() {
		parent.parent.holder.fragment.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onCancelResult(Exception ex, ActionMessage result, int sequence) {
		parent.parent.holder.fragment.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (parent.parent.holder.progressDialog != null) parent.parent.holder.progressDialog.dismiss();
		// Success needs no exception, a non-null result and code 0. Only then is the change count
		// raised before the orders reload.
		if (ex == null && result != null && result.getCode() == 0) {
			parent.parent.holder.fragment.changedCount++;
			parent.parent.holder.fragment.reloadOrders();
			parent.parent.holder.fragment.showToast(R.string.order_cancel_success_text);
		} else {
			// A missing exception or result adds nothing, so with only a result, its message
			// directly follows the failure prefix.
			String err = parent.parent.holder.fragment.getString(R.string.action_fail) +
					(ex != null ? ex.getMessage() : "") +
					(result != null ? result.getMessage() : "");
			parent.parent.holder.fragment.showMessage(err);
		}
	}
}
