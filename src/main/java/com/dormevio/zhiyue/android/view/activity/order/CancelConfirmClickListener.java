/*
 * Runs once the user confirms cancelling an order: it shows a progress dialog, then asks the
 * fragment's order manager to cancel the order by its captured id, with CancelOrderCallback
 * reporting the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

class CancelConfirmClickListener implements ConfirmDialogs.ClickListener {
	final CancelOrderClickListener parent;
	final String orderId;
	CancelConfirmClickListener(CancelOrderClickListener parent, String orderId) {
		this.parent = parent;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		parent.holder.showProgressDialog(R.string.order_cancle_dialog_title);
		parent.holder.fragment.orderManager.cancelOrder(orderId, "", "", new CancelOrderCallback(this));
	}
}
