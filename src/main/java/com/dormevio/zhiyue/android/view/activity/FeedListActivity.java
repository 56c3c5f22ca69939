/*
 * Opens a screen whose whole content is a load-more list filled by a MixFeedLoader. The caller's
 * title, filter kind and filter value travel to it as intent extras.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedLoader;

/**
 * A mixed feed narrowed to one district, area or keyword category (a MixFeedLoader filter),
 * titled with its name.
 */
public class FeedListActivity extends ZhiyueActivity {

    /**
     * filter and value are passed unchanged to the loader's setFilter in onCreate.
     */
    public static void start(Activity activity, String title, int filter, String value) {
        activity.startActivity(new Intent(activity, FeedListActivity.class).putExtra("title", title)
                .putExtra("filter", filter).putExtra("value", value));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        LoadMoreListView listView = new LoadMoreListView(this, null);
        setContentView(listView);
        MixFeedLoader loader = new MixFeedLoader(this, listView);
        // If the intent has no filter extra, the loader filters by CATEGORY.
        loader.setFilter(getIntent().getIntExtra("filter", MixFeedLoader.CATEGORY), getIntent().getStringExtra("value"));
        loader.load(true);
    }
}
