/*
 * Disables the tapped view and sends a cancel request for its order, with no confirm dialog first;
 * OrderDealCallback re-enables the view and reports the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class OrderDealClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder holder;
	OrderDealClickListener(OrderPlacedListActivity.ListHolder holder) {this.holder = holder;}
	@Override
	public void onClick(View v) {
		OrderOrderMeta meta = holder.getOrderMeta(v);
		if (meta == null) return;

		String orderId = meta.getOrderId();

		v.setEnabled(false);

		holder.fragment.orderManager.cancelOrder(orderId, "", "",
				new OrderDealCallback(this, v));
	}
}
