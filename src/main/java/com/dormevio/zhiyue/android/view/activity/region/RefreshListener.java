package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler. Its hasCache value is captured once, so later permission changes do not
 * affect refresh loads.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PortalRegionLoader owner;
	final boolean hasCache;

	RefreshListener(PortalRegionLoader owner, boolean hasCache) {
		this.owner = owner;
		this.hasCache = hasCache;
	}

	// A pull-to-refresh while the list is busy only ends the refresh.
	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		if (!owner.isLoadingMore()) {
			owner.load(hasCache);
		} else {
			owner.destroy();
		}
	}

}
