/*
 * Pull-to-refresh list with a footer text view that drives paging. One LoadMoreTrigger is both the
 * footer's click listener and the last-item-visible listener, and each calls loadMore. loadMore
 * fires the stored listener only when one is set and no load is pending, then shows the loading
 * state until the owner calls setMore or setNoMoreData with the result. An optional touch listener
 * can take events before the list sees them.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A pull-to-refresh list with a load-more footer. While more is offered, tapping the footer or
 * scrolling to the last row asks the listener for the next page once.
 */
public class LoadMoreListView extends PullToRefreshListView {

    public interface TouchEventListener {
        /** True consumes the event before the list sees it. */
        boolean onTouchEvent(MotionEvent event);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    final TextView footer;
    OnLoadMoreListener loadMoreListener;
    /**
     * Blocks repeated onLoadMore calls while the last row stays visible; only setMore and
     * setNoMoreData clear it.
     */
    boolean loadingMore;
    TouchEventListener touchEventListener;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setMinHeight(DensityUtils.dp2px(context, 48));
        LoadMoreTrigger trigger = new LoadMoreTrigger(this);
        footer.setOnClickListener(trigger);
        setOnLastItemVisibleListener(trigger);
        // The footer is added as not selectable, so a tap goes to its own click listener rather
        // than to the list's item click.
        getRefreshableView().addFooterView(footer, null, false);
        // Starts with no listener, so nothing loads until setMore is called.
        setNoMoreData();
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // If the listener returns true, super is skipped and the list never sees the event.
        return (touchEventListener != null && touchEventListener.onTouchEvent(event)) || super.dispatchTouchEvent(event);
    }

    /** Offers the next page through the listener. */
    public void setMore(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        loadingMore = false;
        footer.setText(R.string.load_more);
    }

    public void setNoMoreData() {
        loadMoreListener = null;
        loadingMore = false;
        footer.setText(R.string.load_no_more);
    }

    public void setLoadingData() {
        loadingMore = true;
        footer.setText(R.string.load_loading);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    final void loadMore() {
        // Example: a footer tap while the last row is already visible finds loadingMore true and
        // does nothing, so one page is requested, not two.
        if (loadMoreListener != null && !loadingMore) {
            setLoadingData();
            loadMoreListener.onLoadMore();
        }
    }
}
