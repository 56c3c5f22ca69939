/*
 * Managed view for the district square tab. In initData it builds a MixFeedLoader over the
 * lv_district_feed list, filtered by the MainMeta's clip, and a DistrictHeader placed as the
 * list's header, then loads the first page for the user's big-city area. refreshFeed sets the area
 * filter and loads, and it is the one entry point for reloading. Resume, activity results and
 * destroy are forwarded to the header, so initData has to run before any of them.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedLoader;
import com.dormevio.zhiyue.android.view.navigation.router.Navigator;
import com.dormevio.zhiyue.android.view.widget.DistrictHeader;

/**
 * The district square tab: the district header (user, area, notices) over the mixed feed of the
 * page's clip for the chosen area. The header reloads the feed when the area changes.
 */
public class DistrictMenuWithFeedController extends ManagedView {
    MainMeta mainMeta;
    Navigator navigator;
    DistrictHeader header;
    MixFeedLoader feedLoader;

    public DistrictMenuWithFeedController(Activity activity, View content) {
        super(activity, content);
    }

    public void setMainMeta(MainMeta mainMeta) {
        this.mainMeta = mainMeta;
    }

    public MainMeta getMainMeta() {
        return mainMeta;
    }

    public Navigator getNavigator() {
        // Created on first request and then kept.
        if (navigator == null) {
            navigator = new Navigator(activity);
        }
        return navigator;
    }

    @Override
    public boolean initData(Bundle savedInstanceState, Object data) {
        // Data that is not a MainMeta leaves any meta already set through setMainMeta in place.
        if (data instanceof MainMeta) {
            mainMeta = (MainMeta) data;
        }
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        LoadMoreListView feedListView = (LoadMoreListView) findViewById(R.id.lv_district_feed);
        feedLoader = new MixFeedLoader(activity, feedListView);
        // With no meta, the clip filter stays null.
        feedLoader.setFilter(MixFeedLoader.CLIP, mainMeta == null ? null : mainMeta.getClipId());
        // The header receives the city flag as 1 or 0, the feed list and the location layout.
        header = new DistrictHeader(this, activity, false, model.isCity() ? 1 : 0, feedListView,
                findViewById(R.id.ll_dml_location));
        feedListView.getRefreshableView().addHeaderView(header.getHeadView());
        // A logged-out user gives a null area, so the first load has no area filter.
        refreshFeed(true, model.getUser() == null ? null : model.getUser().getBigcityAreaId());
        return true;
    }

    /** Loads the feed for the area from its first page (refresh) or the next one. */
    public void refreshFeed(boolean refresh, String areaId) {
        // The area filter persists, so later loads from this loader keep this area.
        feedLoader.setFilter(MixFeedLoader.AREA, areaId);
        feedLoader.load(refresh);
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        if (data instanceof MainMeta) {
            mainMeta = (MainMeta) data;
        }
        // The meta is replaced either way, but the header updates only when fromNew is true.
        if (fromNew) {
            header.update();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        header.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Only the header is torn down; MixFeedLoader has no teardown of its own.
        header.onDestroy();
    }
}
