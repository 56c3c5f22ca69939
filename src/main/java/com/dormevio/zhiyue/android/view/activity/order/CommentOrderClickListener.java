/*
 * Opens the product comment screen for the order bound to the tapped view, passing its id and
 * product list after hiding the keyboard; views without an order are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.UiUtils;

class CommentOrderClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder holder;
	CommentOrderClickListener(OrderPlacedListActivity.ListHolder holder) {this.holder = holder;}
	@Override
	public void onClick(View v) {
		OrderOrderMeta meta = holder.getOrderMeta(v);
		if (meta == null) return;

		String orderId = meta.getOrderId();

		UiUtils.hideKeyboard(v);
		ProductCommentShopActivity.start(holder.fragment.getActivity(), orderId, meta.getProducts(), 6);
	}
}
