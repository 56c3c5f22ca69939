/*
 * Delayed fallback after a location start: closes the locating dialog and loads the region list
 * with the activity's last stored location.
 */
package com.dormevio.zhiyue.android.view.activity.region;

class RetryLocationTask implements Runnable {

	final RegionLocationCallback parent;

	RetryLocationTask(RegionLocationCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.dialog.dismiss();
		parent.activity.loadRegionList(parent.activity.lbs);
	}

}
