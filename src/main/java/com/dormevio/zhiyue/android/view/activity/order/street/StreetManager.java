/*
 * A managed view for a street or group tab. It keeps the street id, name and group flag given at
 * construction, and sets the page title to the street name on each resume refresh.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

/**
 * The street (or group) tab: shows the street's name.
 */
public class StreetManager extends ManagedView {
    final String streetId;
    final String streetName;
    final boolean group;

    public StreetManager(Activity activity, View content, int requestCode, String streetId, String streetName, boolean group) {
        super(activity, content);
        this.streetId = streetId;
        this.streetName = streetName;
        this.group = group;
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        // The data and fromNew arguments do not change the outcome: the title is always the stored
        // name.
        setPageTitle(streetName);
    }
}
