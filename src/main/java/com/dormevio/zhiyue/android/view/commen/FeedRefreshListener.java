package com.dormevio.zhiyue.android.view.commen;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the feed down loads it again from its first page.
 */
class FeedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MixFeedLoader loader;

    FeedRefreshListener(MixFeedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> view) {
        loader.load(true);
    }
}
