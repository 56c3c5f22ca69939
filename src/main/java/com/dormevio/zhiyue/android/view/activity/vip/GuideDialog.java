package com.dormevio.zhiyue.android.view.activity.vip;

import android.support.v4.app.DialogFragment;

/**
 * The first-run guide over the main screen; remembers the region the user picked in it.
 */
public class GuideDialog extends DialogFragment {
    String regionId;

    public void updateRegion(String regionId) {
        this.regionId = regionId;
    }
}
