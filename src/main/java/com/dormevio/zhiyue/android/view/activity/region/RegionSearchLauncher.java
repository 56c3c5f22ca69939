/*
 * Builds and shows the region search dialog. It inflates the search layout and attaches a
 * RegionAdapter to the dialog's list. It wires the search button to a RegionSearchClickListener
 * that fills that adapter. The adapter gets the dialog, the main page and the current region id,
 * so matches are chosen the same way as rows of the region list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;

/**
 * Region search: a dialog with a name field and the matching regions, chosen like rows of the
 * list.
 */
class RegionSearchLauncher {

    final LayoutInflater inflater;
    final ZhiyueApplication app;
    final Activity activity;

    RegionSearchLauncher(LayoutInflater inflater, ZhiyueApplication app, Activity activity) {
        this.inflater = inflater;
        this.app = app;
        this.activity = activity;
    }

    void launch(MainMeta mainPage, String currentRegionId) {
        // The dialog is created first because the adapter needs it as an argument.
        Dialog dialog = new Dialog(activity);
        View view = inflater.inflate(R.layout.region_search_dialog, null);
        // The adapter starts with a null list; rows appear only after a search result calls
        // setRegions.
        RegionAdapter adapter = new RegionAdapter(null, inflater, app, activity, mainPage, false, currentRegionId, dialog);
        ((ListView) view.findViewById(R.id.region_search_list)).setAdapter(adapter);
        // Portal sub-apps search the portal's regions, as the list does.
        String appId = app.getCurrentConfig().getAppType() == 3 && app.isSubAppSelected() ? app.getDefaultAppId() : app.getAppId();
        // Example: with app type 3 and a sub-app selected, the search uses getDefaultAppId(); in
        // every other case it uses getAppId().
        view.findViewById(R.id.region_search_go).setOnClickListener(
                new RegionSearchClickListener(this, (EditText) view.findViewById(R.id.region_search_input), adapter, appId));
        dialog.setContentView(view);
        dialog.show();
    }
}
