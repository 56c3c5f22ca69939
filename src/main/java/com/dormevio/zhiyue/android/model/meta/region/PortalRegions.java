package com.dormevio.zhiyue.android.model.meta.region;

import java.util.List;

/**
 * Regions of the list (the pages loaded so far), and whether more follow.
 */
public class PortalRegions {

    private List<PortalRegion> items;
    private boolean hasMore;

    public PortalRegions() {
    }

    public PortalRegions(List<PortalRegion> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<PortalRegion> getItems() {
        return items;
    }
}
