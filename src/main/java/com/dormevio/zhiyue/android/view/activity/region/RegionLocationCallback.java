/*
 * Reacts to location events for the region list screen. Starting a fix shows the locating dialog
 * and posts a task that, five seconds later, loads the list with whatever location the activity
 * holds. A fix stores "longitude,latitude" in the activity and loads the list with it. A failure
 * swaps the dialog for a tip, and two seconds later the screen shows its load-failed state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

class RegionLocationCallback implements LocationHelper.LocationCallback {

	final PortalRegionListActivity activity;
	final Handler handler;
	final Dialog dialog;

	RegionLocationCallback(PortalRegionListActivity activity, Handler handler,
			Dialog dialog) {
		this.activity = activity;
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onLocationFailed() {
		// The locating dialog gives way to the tip, and a retry reports to its own new callback.
		dialog.dismiss();
		activity.locationHelper.setLocationListener(null);
		Dialog tipsDialog = ConfirmDialogs.createTipDialog(activity, activity.getLayoutInflater(), R.string.region_failed);
		tipsDialog.show();
		handler.postDelayed(new FailureDialogDismisser(this, tipsDialog), 2000L);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		activity.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
		if (StringUtils.isNotBlank(Double.toString(location.getLatitude()))
				&& StringUtils.isNotBlank(Double.toString(location.getLongitude()))) {
			// Example: latitude 39.9 and longitude 116.4 give lbs "116.4,39.9", longitude first.
			activity.lbs = (Double.toString(location.getLongitude()) + "," + Double
					.toString(location.getLatitude()));
			activity.loadRegionList(activity.lbs);
		} else {
			activity.loadRegionList(activity.lbs);
		}
		dialog.dismiss();
	}

	@Override
	public void onLocationStart() {
		dialog.show();
		activity.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
		// After five seconds the retry task closes the dialog and loads with the activity's stored
		// location.
		handler.postDelayed(new RetryLocationTask(this), 5000L);
	}

}
