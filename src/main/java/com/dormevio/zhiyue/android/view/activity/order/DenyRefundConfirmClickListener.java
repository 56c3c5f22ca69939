/*
 * On confirmation, shows a progress dialog through the list holder and asks the activity's
 * ProductApi to deny the refund of the stored order id, with DenyRefundCallback handling the
 * reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

/**
 * Runs only when the deny-refund confirmation is accepted.
 */
class DenyRefundConfirmClickListener implements ConfirmDialogs.ClickListener {
	final DenyRefundClickListener parent;
	final String orderId;
	DenyRefundConfirmClickListener(DenyRefundClickListener parent, String orderId) {
		this.parent = parent;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		// The dialog is kept in the holder's progressDialog field, replacing any earlier reference
		// there.
		parent.holder.showProgressDialog(R.string.order_deny_refund_dialog_title);
		parent.holder.fragment.orderManager.denyRefund(orderId, new DenyRefundCallback(this));
	}
}
