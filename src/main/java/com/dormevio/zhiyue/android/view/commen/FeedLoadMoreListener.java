/*
 * Passes a load-more request to the feed loader as load(false), the counterpart of
 * FeedRefreshListener's load(true).
 */
package com.dormevio.zhiyue.android.view.commen;

/**
 * Loads the feed's next page.
 */
class FeedLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final MixFeedLoader loader;

    FeedLoadMoreListener(MixFeedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadMore() {
        loader.load(false);
    }
}
