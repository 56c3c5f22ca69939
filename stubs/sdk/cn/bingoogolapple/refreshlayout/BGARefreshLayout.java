package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for BGARefreshLayout (jI/jH: the names the app uses): a vertical container that asks its delegate to refresh, and to load more when its list reaches the end. */
public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder viewHolder;
    private boolean pullDownRefreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private RecyclerView list;
    private float downY;
    private boolean loadedInGesture; // as the library does, one gesture begins loading more once

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        viewHolder = holder;
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            list = (RecyclerView) child;
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !list.canScrollVertically(1)) {
                        loadMoreInGesture();
                    }
                }
            });
        }
    }

    // a drag up at the end of the list loads more, whether or not the list fills the layout
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            loadedInGesture = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() < downY
                && list != null && !list.canScrollVertically(1)) {
            loadMoreInGesture();
        }
        return super.dispatchTouchEvent(event);
    }

    private void loadMoreInGesture() {
        if (!loadedInGesture) {
            loadedInGesture = true;
            beginLoadingMore();
        }
    }

    public void beginRefreshing() {
        if (pullDownRefreshEnable && !refreshing && !loadingMore && delegate != null) {
            refreshing = true;
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        refreshing = false;
    }

    public void beginLoadingMore() {
        if (viewHolder != null && viewHolder.loadingMoreEnabled && !refreshing && !loadingMore && delegate != null) {
            loadingMore = true;
            loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }

    // whether a load-more is under way
    public boolean jI() {
        return loadingMore;
    }

    // end the load-more
    public void jH() {
        loadingMore = false;
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
