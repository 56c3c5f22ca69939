package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A mutual-help label row: its subject's title.
 */
public class MutualLabelViewHolder extends FeedItemHolder {

    public MutualLabelViewHolder(View itemView) {
        super(itemView);
    }
}
