/*
 * First step of denying a refund: reads the order from the tapped view's tag, hides the keyboard
 * and shows a confirm dialog whose accept handler, DenyRefundConfirmClickListener, carries the
 * order id; the cancel handler is null.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.UiUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

/**
 * Asks the shop to confirm before the refund of the tapped order is denied.
 */
class DenyRefundClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder holder;
	DenyRefundClickListener(OrderPlacedListActivity.ListHolder holder) {this.holder = holder;}
	@Override
	public void onClick(View v) {
		OrderOrderMeta meta = holder.getOrderMeta(v);
		// Views without an order tag are ignored, so no dialog opens.
		if (meta == null) return;

		UiUtils.hideKeyboard(v);
		ConfirmDialogs.showConfirmDialog(holder.fragment.getActivity(), holder.inflater,
				holder.fragment.getString(R.string.order_deny_refund_confirm),
				"",
				holder.fragment.getString(R.string.order_deny_refund_text),
				new DenyRefundConfirmClickListener(this, meta.getOrderId()),
				null);
	}
}
