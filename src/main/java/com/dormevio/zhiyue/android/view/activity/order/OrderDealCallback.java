/*
 * Receives the result of the request sent by OrderDealClickListener. onBegin shows the header
 * progress bar. handle casts the result to ActionMessage and passes it to onDealResult, which
 * hides the bar and re-enables the tapped view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class OrderDealCallback implements AsyncQueryTask.LoadCallback {
	final OrderDealClickListener parent;
	final View view;
	OrderDealCallback(OrderDealClickListener parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void handle(Exception ex, Object result, int sequence) {onDealResult(ex, (ActionMessage) result, sequence);}
	@Override
	public void onBegin() {
		parent.holder.fragment.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onDealResult(Exception ex, ActionMessage result, int sequence) {
		parent.holder.fragment.findViewById(R.id.header_progress).setVisibility(View.GONE);
		view.setEnabled(true);

		// No toast is shown and no progress dialog is dismissed. Success (no exception, a non-null
		// result, code 0) raises the change count and reloads.
		if (ex == null && result != null && result.getCode() == 0) {
			parent.holder.fragment.changedCount++;
			parent.holder.fragment.reloadOrders();
		} else {
			String err = parent.holder.fragment.getString(R.string.action_fail) +
					(ex != null ? ex.getMessage() : "") +
					(result != null ? result.getMessage() : "");
			parent.holder.fragment.showMessage(err);
		}
	}
}
