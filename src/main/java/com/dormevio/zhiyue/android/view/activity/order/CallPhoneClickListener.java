/*
 * Asks the user to confirm before calling an order's phone number. A tap shows an action dialog
 * whose text embeds the order's "tel" value. Confirmation is handed to CallConfirmClickListener,
 * which reads the same holder and order back through this instance to dial.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

class CallPhoneClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.ListHolder.ItemHolder holder;
	final OrderOrderMeta meta;
	CallPhoneClickListener(OrderPlacedListActivity.ListHolder.ItemHolder holder, OrderOrderMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		// The content string is used as a format pattern, with the tel value as its only argument.
		ConfirmDialogs.showActionDialog(holder.holder.fragment.getActivity(), holder.holder.fragment.getLayoutInflater(),
				holder.holder.fragment.getString(R.string.called_action_title),
				String.format(holder.holder.fragment.getString(R.string.called_action_content), meta.getData().get("tel")),
				holder.holder.fragment.getString(R.string.called_action),
				true, new CallConfirmClickListener(this));
	}
}
