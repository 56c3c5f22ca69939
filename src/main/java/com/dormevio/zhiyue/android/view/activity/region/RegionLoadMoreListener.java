package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * "Load more" of the region list: loads the next page of regions into the same list.
 */
class RegionLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final PortalRegionLoader owner;

    RegionLoadMoreListener(PortalRegionLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.regionModel.loadMoreRegions(owner.new RegionLoadCallback());
    }
}
