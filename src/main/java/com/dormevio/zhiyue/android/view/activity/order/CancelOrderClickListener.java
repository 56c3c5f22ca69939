/*
 * Starts the cancel flow for an order. A tap resolves the order bound to the view, hides the
 * keyboard and shows a confirm dialog; only confirmation, through CancelConfirmClickListener,
 * sends the cancel request.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.UiUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

class CancelOrderClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder holder;
	CancelOrderClickListener(OrderPlacedListActivity.ListHolder holder) {this.holder = holder;}
	@Override
	public void onClick(View v) {
		OrderOrderMeta meta = holder.getOrderMeta(v);
		// Taps on views with no order attached do nothing.
		if (meta == null) return;

		String orderId = meta.getOrderId();

		UiUtils.hideKeyboard(v);
		// The id is captured now, so confirmation cancels the order that was tapped.
		ConfirmDialogs.showConfirmDialog(holder.fragment.getActivity(), holder.inflater,
				holder.fragment.getString(R.string.order_cancle_dialog_text),
				"",
				holder.fragment.getString(R.string.order_cancel_text),
				new CancelConfirmClickListener(this, orderId),
				null);
	}
}
