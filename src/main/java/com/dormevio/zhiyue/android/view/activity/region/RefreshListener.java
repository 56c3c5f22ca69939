package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler. Its locationAllowed value is captured once, so later permission changes
 * do not affect refresh loads.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PortalRegionLoader owner;
	final boolean locationAllowed;

	RefreshListener(PortalRegionLoader owner, boolean locationAllowed) {
		this.owner = owner;
		this.locationAllowed = locationAllowed;
	}

	// A pull-to-refresh while the list is busy only ends the refresh.
	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		if (!owner.isLoadingMore()) {
			owner.load(locationAllowed);
		} else {
			owner.destroy();
		}
	}

}
