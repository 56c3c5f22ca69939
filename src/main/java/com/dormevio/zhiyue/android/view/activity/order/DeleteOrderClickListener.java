package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

/**
 * Opens the delete screen for the tapped order; the list reloads when it reports a deletion.
 */
class DeleteOrderClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder holder;
	DeleteOrderClickListener(OrderPlacedListActivity.ListHolder holder) {this.holder = holder;}
	@Override
	public void onClick(View v) {
		OrderOrderMeta meta = holder.getOrderMeta(v);
		if (meta == null) return;
		OrderDeleteActivity.start(holder.fragment.getActivity(), meta.getOrderId(), 8);
	}
}
