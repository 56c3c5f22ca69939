/*
 * A runnable that restarts scanning on the activity, but only while its scan handler is non-null.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

class RestartRunnable implements Runnable {
	final QrScanActivity activity;

	RestartRunnable(QrScanActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.scanHandler != null)
			activity.restart();
	}
}
