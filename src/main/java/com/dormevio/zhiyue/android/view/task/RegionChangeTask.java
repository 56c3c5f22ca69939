/*
 * The task registers itself as its own callback in the constructor, so calling execute is enough.
 * query asks the model to change the region. handle turns the outcome into a region, or null when
 * the change failed.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

/**
 * Makes a region the user's; the callback gets the region, or null when the change failed.
 */
class RegionChangeTask extends AsyncQueryTask<PortalRegion> implements AsyncQueryTask.LoadCallback {

    final ZhiyueModel model;
    final String regionId;
    final RegionModel.RegionCallback regionCallback;

    RegionChangeTask(ZhiyueModel model, String regionId, RegionModel.RegionCallback regionCallback) {
        this.model = model;
        this.regionId = regionId;
        this.regionCallback = regionCallback;
        // Because of this, execute right after construction reports to regionCallback. A later
        // setCallback would replace this routing.
        setCallback(this);
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = model.changeRegion(regionId);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int count) {
        // Any exception becomes null, so the callback cannot tell a failure's cause from an empty
        // result.
        regionCallback.onRegionSelected(ex == null ? (PortalRegion) result : null);
    }
}
