/*
 * Receives the result of confirming an order. onBegin shows the header progress bar; onResult
 * hides it, re-enables the tapped view and dismisses any progress dialog before reporting.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.task.ProductApi;

class ConfirmShopCallback implements ProductApi.OrderCallback {
	final ConfirmShopClickListener parent;
	/**
	 * This is the view ConfirmShopClickListener disabled; it is re-enabled on every result.
	 */
	final View view;

	ConfirmShopCallback(ConfirmShopClickListener parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onBegin() {
		parent.holder.fragment.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception ex, OrderOrderMeta result) {
		parent.holder.fragment.findViewById(R.id.header_progress).setVisibility(View.GONE);
		view.setEnabled(true);
		if (parent.holder.progressDialog != null) parent.holder.progressDialog.dismiss();

		// Success needs no exception, a non-null result and code 0. It then raises the change
		// count, reloads and toasts; otherwise it shows the prefixed error messages.
		if (ex == null && result != null && result.getCode() == 0) {
			parent.holder.fragment.changedCount++;
			parent.holder.fragment.reloadOrders();
			parent.holder.fragment.showToast(R.string.order_confirmed_shop_text);
		} else {
			String err = parent.holder.fragment.getString(R.string.action_fail) +
					(ex != null ? ex.getMessage() : "") +
					(result != null ? result.getMessage() : "");
			parent.holder.fragment.showMessage(err);
		}
	}
}
