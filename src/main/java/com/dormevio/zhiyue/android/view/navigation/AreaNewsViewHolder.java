/*
 * Feed row holder for area news that passes only the row view to FeedItemHolder.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A news row of the area.
 */
public class AreaNewsViewHolder extends FeedItemHolder {

    public AreaNewsViewHolder(View itemView, Activity activity) {
        super(itemView);
    }
}
