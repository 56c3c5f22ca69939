/*
 * Opens the order detail screen for the order captured at construction, passing its id and the
 * fragment's type field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder.ItemHolder holder;
	/**
	 * This order is fixed when the listener is built, not looked up from the tapped view.
	 */
	final OrderOrderMeta meta;
	OrderDetailClickListener(OrderPlacedListActivity.ListHolder.ItemHolder holder, OrderOrderMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		OrderPlacedDetailActivity.open(holder.holder.fragment.getActivity(), meta.getOrderId(),
				holder.holder.fragment.type, 0);
	}
}
