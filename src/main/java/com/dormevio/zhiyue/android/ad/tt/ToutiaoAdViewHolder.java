package com.dormevio.zhiyue.android.ad.tt;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A feed row for an ad of the outside ad network; shows the title the feed gives it.
 */
public class ToutiaoAdViewHolder extends FeedItemHolder {

    public ToutiaoAdViewHolder(View itemView, Activity activity) {
        super(itemView);
    }
}
