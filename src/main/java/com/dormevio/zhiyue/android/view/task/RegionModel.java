package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

import java.util.ArrayList;
import java.util.List;

/**
 * Regions of a portal app through the given model: the list page by page (each result holds all
 * pages so far), search, and changing the user's region.
 */
public class RegionModel {

    public interface RegionListCallback {
        void onBegin();

        void onResult(Exception error, PortalRegions regions, int count, boolean hasMore);
    }

    public interface RegionCallback {
        void onRegionSelected(PortalRegion region);
    }

    static final int PAGE_SIZE = 20;

    final ZhiyueModel zhiyueModel;
    final ZhiyueApplication app;
    final List<PortalRegion> loaded = new ArrayList<PortalRegion>();
    String appId;
    String lbs;

    public RegionModel(ZhiyueModel zhiyueModel, ZhiyueApplication app) {
        this.zhiyueModel = zhiyueModel;
        this.app = app;
    }

    /** The first page; lbs is "" when the location may not be used. */
    public void loadRegions(String appId, String lbs, RegionListCallback callback, boolean locationAllowed) {
        this.appId = appId;
        this.lbs = lbs;
        new RegionListTask(this, false, null, callback).execute();
    }

    public void loadMoreRegions(RegionListCallback callback) {
        new RegionListTask(this, true, null, callback).execute();
    }

    public void searchRegions(String appId, String keyword, RegionListCallback callback) {
        this.appId = appId;
        new RegionListTask(this, false, keyword, callback).execute();
    }

    /** The callback gets the region, or null when the change failed. */
    public void changeRegion(String regionId, RegionCallback callback) {
        new RegionChangeTask(zhiyueModel, regionId, callback).execute();
    }
}
