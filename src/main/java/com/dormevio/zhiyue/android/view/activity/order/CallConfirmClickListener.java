/*
 * Runs when the user confirms the call dialog: it dials the value stored under "tel" in the
 * order's data map, prefixed with the tel: scheme, using the holder and order reached through the
 * parent listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.UiUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

class CallConfirmClickListener implements ConfirmDialogs.ClickListener {
	final CallPhoneClickListener parent;
	CallConfirmClickListener(CallPhoneClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {UiUtils.dial(parent.holder.holder.fragment.getActivity(), "tel:" + (String) parent.meta.getData().get("tel"));}
}
