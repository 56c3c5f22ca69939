package cn.bingoogolapple.refreshlayout;

import android.content.Context;

/** Stand-in for BGARefreshLayout's refresh view holder base: whether load-more is on. */
public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    final boolean loadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        loadingMoreEnabled = isLoadingMoreEnabled;
    }
}
