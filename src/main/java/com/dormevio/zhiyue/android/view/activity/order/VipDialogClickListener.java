/*
 * Opens the VIP order dialog for the order bound to the tapped view after hiding the keyboard;
 * VipDialogListener refreshes the list when the dialog reports a finished action.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.UiUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipOrderDialog;

class VipDialogClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder holder;
	VipDialogClickListener(OrderPlacedListActivity.ListHolder holder) {this.holder = holder;}
	@Override
	public void onClick(View v) {
		OrderOrderMeta meta = holder.getOrderMeta(v);
		// Views without an order open no dialog.
		if (meta == null) return;

		UiUtils.hideKeyboard(v);

		new VipOrderDialog(holder.fragment.getActivity(), meta, new VipDialogListener(this)).show();
	}
}
