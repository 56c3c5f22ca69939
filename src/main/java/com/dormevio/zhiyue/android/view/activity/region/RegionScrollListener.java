package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.AbsListView;

/**
 * Scroll listener of the region list. Loading the next page at the end is the list's own
 * (LoadMoreListView), so scrolling asks for nothing more here.
 */
class RegionScrollListener implements AbsListView.OnScrollListener {

    final PortalRegionLoader owner;

    RegionScrollListener(PortalRegionLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
