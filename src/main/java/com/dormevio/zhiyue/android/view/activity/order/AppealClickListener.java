/*
 * Opens the customer appeal screen for the order bound to the tapped view, after hiding the
 * keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.UiUtils;

class AppealClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder holder;
	AppealClickListener(OrderPlacedListActivity.ListHolder holder) {this.holder = holder;}
	@Override
	public void onClick(View v) {
		OrderOrderMeta meta = holder.getOrderMeta(v);
		// Views with no order attached are ignored.
		if (meta == null) return;

		String orderId = meta.getOrderId();

		UiUtils.hideKeyboard(v);
		// The integer pay type is passed as its decimal string, so type 3 becomes "3".
		OrderCustomerAppealActivity.open(holder.fragment.getActivity(), orderId, Integer.valueOf(meta.getPay().getType()).toString(),
				2);
	}
}
