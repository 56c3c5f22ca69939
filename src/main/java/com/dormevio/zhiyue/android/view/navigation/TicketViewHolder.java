/*
 * Feed row holder for tickets that passes only the row view to FeedItemHolder.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A ticket row.
 */
public class TicketViewHolder extends FeedItemHolder {

    public TicketViewHolder(View itemView, Activity activity) {
        super(itemView);
    }
}
