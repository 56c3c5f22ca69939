package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * An article row in the new (A/B) feed style.
 */
public class DistrictFeedNewViewHolder extends FeedItemHolder {

    public DistrictFeedNewViewHolder(View itemView, Activity activity) {
        super(itemView);
    }
}
