/*
 * Sends a confirm request for the order bound to the tapped view, with no confirm dialog first.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class ConfirmShopClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder holder;
	ConfirmShopClickListener(OrderPlacedListActivity.ListHolder holder) {this.holder = holder;}
	@Override
	public void onClick(View v) {
		OrderOrderMeta meta = holder.getOrderMeta(v);
		if (meta == null) return;

		String orderId = meta.getOrderId();

		// Disabling the view blocks repeat taps until ConfirmShopCallback re-enables it when the
		// result arrives.
		v.setEnabled(false);
		holder.showProgressDialog(R.string.order_dealing_shop_text);

		holder.fragment.orderManager.confirmOrder(orderId, new ConfirmShopCallback(this, v));
	}
}
