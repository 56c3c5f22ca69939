package com.dormevio.zhiyue.android.view.activity.refresh;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * The app's look for a refresh layout's pull and load-more states.
 */
public class RefreshViewHolder extends BGARefreshViewHolder {

    public RefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        super(context, loadingMoreEnabled);
    }
}
