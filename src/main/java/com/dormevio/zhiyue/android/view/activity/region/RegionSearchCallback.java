/*
 * Receives the result of a region search that RegionSearchClickListener starts. On failure it
 * shows a short toast on the launcher's activity. On success it replaces the dialog adapter's rows
 * with the regions found.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.task.RegionModel;

/**
 * Shows the regions a search found; none shows the empty hint.
 */
class RegionSearchCallback implements RegionModel.RegionListCallback {

    final RegionSearchClickListener parent;

    RegionSearchCallback(RegionSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onResult(Exception error, PortalRegions regions, int count, boolean hasMore) {
        // The toast joins the action_fail text, a colon and the exception message, for example
        // "<action_fail>:timeout".
        if (error != null) {
            Toast.makeText(parent.launcher.activity, parent.launcher.activity.getString(R.string.action_fail) + ":" + error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // The true flag goes with the regions, so setRegions gets the full result of this
            // search each time.
            parent.adapter.setRegions(regions.getItems(), true);
        }
    }
}
