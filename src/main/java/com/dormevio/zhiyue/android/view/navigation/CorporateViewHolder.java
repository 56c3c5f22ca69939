/*
 * Feed row holder for corporate items that passes only the row view to FeedItemHolder.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A corporate (business) row.
 */
public class CorporateViewHolder extends FeedItemHolder {

    public CorporateViewHolder(View itemView, Activity activity) {
        super(itemView);
    }
}
