/*
 * Routes loader results to the region list screen: loaded regions replace the adapter's items with
 * the empty hint turned on, and errors become an on-screen message.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

class PortalRegionsCallback implements PortalRegionLoader.LoadListener {

	final PortalRegionListActivity activity;

	PortalRegionsCallback(PortalRegionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegionsLoaded(PortalRegions regions, boolean hasMore) {
		activity.regionAdapter.setRegions(regions.getItems(), true);
	}

	@Override
	public void onLoadError(String error) {
		// Example: the error "timeout" is shown as the action-fail text, a colon, then "timeout".
		activity.showMessage(activity.getString(R.string.action_fail) + ":" + error);
	}

}
