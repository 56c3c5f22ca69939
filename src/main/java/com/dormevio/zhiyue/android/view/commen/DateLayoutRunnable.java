package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.navigation.DistrictFeedViewHolder;

/**
 * Runs after an article row is laid out: a date pushed past the end of the author row has no
 * room and is hidden.
 */
class DateLayoutRunnable implements Runnable {
    final MixFeedItemViewFactory factory;
    final DistrictFeedViewHolder holder;
    final boolean showDate;

    DateLayoutRunnable(MixFeedItemViewFactory factory, DistrictFeedViewHolder holder, boolean showDate) {
        this.factory = factory;
        this.holder = holder;
        this.showDate = showDate;
    }

    @Override
    public void run() {
        View row = (View) holder.dateText.getParent();
        if (showDate && row != null && holder.dateText.getRight() > row.getWidth()) {
            holder.dateText.setVisibility(View.GONE);
        }
    }
}
