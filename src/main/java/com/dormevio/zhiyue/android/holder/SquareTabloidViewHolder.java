/*
 * A feed row that shows a tabloid's title in the plain row's title view.
 */
package com.dormevio.zhiyue.android.holder;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;

/**
 * A tabloid (daily digest) as a feed row.
 */
public class SquareTabloidViewHolder extends FeedItemHolder {

    public SquareTabloidViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Activity activity, TabloidFeedBvo tabloid) {
        // A null tabloid clears the title left by a previous item.
        titleText.setText(tabloid == null ? null : tabloid.getTitle());
    }
}
