/*
 * Fetches mixed-feed pages through the model for a LoadMoreListView and feeds them to a
 * MixFeedAdapter that it creates. Filters are kept in a four-slot array indexed by the CLIP to
 * CATEGORY constants and are sent with every request. The cursor from the last page is sent on
 * load-more and left out on refresh. MixFeedCallback returns each result to onLoaded, which
 * updates the rows, the cursor and the footer state.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.stats.EventTracker;

/**
 * Loads a mixed feed into a LoadMoreListView page by page, narrowed by clip, area, district or
 * keyword category. A refresh starts over; load-more continues from the last page's cursor.
 */
public class MixFeedLoader {
    public static final int CLIP = 0;
    public static final int AREA = 1;
    public static final int DISTRICT = 2;
    public static final int CATEGORY = 3;

    final ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
    final LoadMoreListView listView;
    final MixFeedAdapter adapter;
    /**
     * Unset slots are null; setFilter with an index outside 0 to 3 throws.
     */
    final String[] filter = new String[4];
    /**
     * Null before the first page, and changed only when a page arrives, so a failed load keeps the
     * old cursor.
     */
    String next;

    public MixFeedLoader(Activity activity, LoadMoreListView listView) {
        this.listView = listView;
        this.adapter = new MixFeedAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new FeedRefreshListener(this));
    }

    public void setFilter(int which, String value) {
        filter[which] = value;
    }

    public void load(boolean refresh) {
        // A refresh sends a null cursor, so the request starts from the first page.
        model.mixFeed(filter[CLIP], filter[AREA], filter[DISTRICT], filter[CATEGORY], refresh ? null : next,
                new MixFeedCallback(this, refresh));
    }

    final void onLoaded(MixFeedBvo page, boolean refresh) {
        if (page != null) {
            model.addArtKeys(page.getArtKeys());
            if (page.getItems() != null) {
                // Ad clicks of a clip's feed are tracked against the clip.
                for (MixFeedItemBvo item : page.getItems()) {
                    item.entry = EventTracker.StatsModule.CLIP;
                    item.entryId = filter[CLIP];
                }
            }
            // Refresh replaces the rows; load-more appends to them.
            adapter.setItems(page.getItems(), !refresh);
            next = page.getNext();
        }
        // Paging ends when the load failed or when the cursor is blank or "-1"; for example, next
        // "-1" shows the no-more footer.
        if (page == null || StringUtils.isBlank(next) || "-1".equals(next)) {
            listView.setNoMoreData();
        } else {
            listView.setMore(new FeedLoadMoreListener(this));
        }
        // Always closes the refresh header, whether the load came from a pull or from load-more.
        listView.onRefreshComplete();
    }
}
