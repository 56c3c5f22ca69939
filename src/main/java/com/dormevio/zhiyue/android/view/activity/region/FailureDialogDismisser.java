/*
 * Task run two seconds after a location failure; it closes the failure tip and has the activity
 * show its load-failed state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;

class FailureDialogDismisser implements Runnable {

	final RegionLocationCallback parent;
	final Dialog dialog;

	FailureDialogDismisser(RegionLocationCallback parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		parent.activity.showLoadFailed();
	}

}
