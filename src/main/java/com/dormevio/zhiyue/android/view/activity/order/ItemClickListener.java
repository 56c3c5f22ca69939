/*
 * Opens the item attached to an order, then records an item click statistic with the order id, the
 * item id and the shop source.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.view.activity.item.ItemOpener;
import com.dormevio.zhiyue.android.view.async.OrderStats;

class ItemClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder.ItemHolder holder;
	final OrderOrderMeta meta;
	ItemClickListener(OrderPlacedListActivity.ListHolder.ItemHolder holder, OrderOrderMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}
	@Override
	public void onClick(View v) {
		ItemOpener.open(holder.holder.fragment.getActivity(), meta.getItem());
		// getItem() is read again here, so the item must be non-null for both the open and the
		// tracking call.
		StatsTracker.track(OrderStats.itemClick(meta.getOrderId(), meta.getItem().getItemId(), 0, OrderStats.Source.SHOP));
	}
}
