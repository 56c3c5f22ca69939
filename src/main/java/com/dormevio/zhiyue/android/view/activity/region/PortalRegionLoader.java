/*
 * Loads the region list for an app into a pull-to-refresh, load-more list and reports the outcome
 * to a LoadListener. The constructor attaches refresh and scroll listeners to the list and starts
 * the first load right away. Each load goes through one RegionModel with a fresh
 * RegionLoadCallback. That callback swaps the loading and empty views around the request, stores
 * the regions and switches the list between load-more and no-more-data. Both a finished load and
 * destroy end an active pull-to-refresh.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.task.RegionModel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

public class PortalRegionLoader {

	public static interface LoadListener {

		public void onRegionsLoaded(PortalRegions regions, boolean hasMore);

		public void onLoadError(String error);

	}

	final LoadMoreListView listView;
	final RegionModel regionModel;
	/**
	 * Last successful result; it stays null until a load succeeds and is replaced, not merged, on
	 * each success.
	 */
	PortalRegions loadedRegions = null;
	final LoadListener listener;

	final ZhiyueModel zhiyueModel;
	final ZhiyueApplication app;

	final View loadingView;
	View emptyView;
	final String appId;
	/**
	 * Sent with a load only when location is allowed; otherwise the request carries an empty
	 * location.
	 */
	String locationString;

	public PortalRegionLoader(ZhiyueModel zhiyueModel, ZhiyueApplication app,
							  LoadMoreListView listView, View emptyView, View loadingView,
							  String appId, String locationString, LoadListener listener) {

		this.zhiyueModel = zhiyueModel;
		this.app = app;
		this.listView = listView;
		this.emptyView = emptyView;
		this.loadingView = loadingView;
		this.regionModel = new RegionModel(zhiyueModel, app);
		this.listener = listener;
		this.appId = appId;
		this.locationString = locationString;

		// Whether location is allowed for this device decides whether loads send locationString.
		// It is fixed for the refresh listener.
		final boolean locationAllowed = app.getUserSettings().isLocationAllowed(app.getAppDeviceId());

		this.listView.setOnRefreshListener(new RefreshListener(this,
				locationAllowed));

		this.listView.setOnScrollListener(new RegionScrollListener(this));

		// The first load starts here, so the listener passed in must be ready for results as soon
		// as the loader exists.
		load(locationAllowed);
	}

	/**
	 * When more data exists, each successful load attaches a new load-more listener; otherwise the
	 * list is marked as having no more data.
	 */
	private void updateLoadMore(boolean hasMore) {
		if (!hasMore) {
			listView.setNoMoreData();
		} else {
			listView.setMore(new RegionLoadMoreListener(this));
		}
	}

	public void load(boolean locationAllowed) {
		// Example: with locationAllowed false, a stored location such as "116.4,39.9" is not sent
		// and the request carries an empty location instead; the flag itself is also passed on.
		if (locationAllowed) {
			regionModel.loadRegions(appId, locationString, new RegionLoadCallback(),
					locationAllowed);
		} else {
			regionModel.loadRegions(appId, "", new RegionLoadCallback(),
					locationAllowed);
		}
	}

	final boolean isLoadingMore() {
		return listView.isLoadingMore();
	}

	final boolean isRefreshing() {
		return listView.isRefreshing();
	}

	/**
	 * Calls onRefreshComplete only while a pull-to-refresh is active, so it can be called after
	 * every load, whether or not a refresh started it.
	 */
	private void completeRefresh() {
		if (isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * Only ends an active refresh; the RegionModel request is left untouched.
	 */
	final void destroy() {
		completeRefresh();
	}

	class RegionLoadCallback implements RegionModel.RegionListCallback {

		@Override
		public void onResult(Exception error, PortalRegions portalRegions, int count, boolean hasMore) {
			// On error only the message is passed on; loadedRegions and the load-more state keep
			// their previous values.
			if (error != null) {
				listener.onLoadError(error.getMessage());
			} else {
				// The hasMore flag is passed on and also decides whether load-more is offered.
				listener.onRegionsLoaded(portalRegions, hasMore);
				loadedRegions = portalRegions;
				updateLoadMore(hasMore);
			}
			// These steps run for both success and error, so the refresh ends and the loading view
			// hides either way.
			completeRefresh();
			if (loadingView != null)
				loadingView.setVisibility(View.GONE);
			if (emptyView != null)
				emptyView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onBegin() {
			// Marks the list as loading and swaps the empty view for the loading view until
			// onResult swaps them back.
			listView.setLoadingData();
			if (emptyView != null)
				emptyView.setVisibility(View.GONE);
			if (loadingView != null)
				loadingView.setVisibility(View.VISIBLE);
		}

	}

}
