/*
 * The task registers itself as its callback. On the background thread, query reads appId, lbs and
 * the loaded count from the owning RegionModel. On the main thread, handle updates that model's
 * shared loaded list, then reports a copy of the whole list.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

import java.util.ArrayList;

/**
 * Loads one page (or the search result) of regions for RegionModel and hands on all loaded so far.
 */
class RegionListTask extends AsyncQueryTask<PortalRegions> implements AsyncQueryTask.LoadCallback {

    final RegionModel owner;
    final boolean more;
    final String keyword;
    final RegionModel.RegionListCallback listCallback;

    RegionListTask(RegionModel owner, boolean more, String keyword, RegionModel.RegionListCallback listCallback) {
        this.owner = owner;
        this.more = more;
        this.keyword = keyword;
        this.listCallback = listCallback;
        setCallback(this);
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = keyword != null ? owner.zhiyueModel.searchRegions(owner.appId, keyword)
                : owner.zhiyueModel.loadRegions(owner.appId, owner.lbs, more ? owner.loaded.size() : 0, RegionModel.PAGE_SIZE);
    }

    @Override
    public void onBegin() {
        listCallback.onBegin();
    }

    @Override
    public void handle(Exception ex, Object result, int count) {
        if (ex != null) {
            // On error the loaded list stays as it was.
            listCallback.onResult(ex, null, 0, false);
            return;
        }
        PortalRegions page = (PortalRegions) result;
        // A first page or a search replaces the list; only "more" appends to it.
        if (!more) {
            owner.loaded.clear();
        }
        owner.loaded.addAll(page.getItems());
        // The callback gets a copy, so later pages don't change a list it holds. count is the
        // total loaded, e.g. 20 + 15 = 35, and hasMore comes from the latest page.
        listCallback.onResult(null, new PortalRegions(new ArrayList<>(owner.loaded), page.isHasMore()),
                owner.loaded.size(), page.isHasMore());
    }
}
