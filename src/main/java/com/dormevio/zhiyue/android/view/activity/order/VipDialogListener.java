/*
 * When the VIP dialog finishes an action, raises the fragment's change count and reloads the order
 * list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.vip.VipOrderDialog;

class VipDialogListener implements VipOrderDialog.ActionListener {
	final VipDialogClickListener parent;
	VipDialogListener(VipDialogClickListener parent) {this.parent = parent;}
	@Override
	public void onActionDone() {
		parent.holder.fragment.changedCount++;
		parent.holder.fragment.reloadOrders();
	}
}
