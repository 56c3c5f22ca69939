/*
 * Opens the group order list screen for one order, passing its id, the status as a decimal string
 * (4 becomes "4"), the tag name, and the order's group status and action flags.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class GroupOrderClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder.GroupHolder holder;
	final OrderOrderMeta meta;
	final int status;
	final String tagName;
	GroupOrderClickListener(OrderPlacedListActivity.ListHolder.GroupHolder holder, OrderOrderMeta meta, int status, String tagName) {
		this.holder = holder;
		this.meta = meta;
		this.status = status;
		this.tagName = tagName;
	}

	@Override
	public void onClick(View v) {
		OrderGroupProductOrderListActivity.start(holder.holder.fragment.getActivity(),
				meta.getOrderId(),
				"" + status,
				tagName,
				meta.getIsGroupStatus(),
				meta.getIsAction(),
				7);
	}
}
