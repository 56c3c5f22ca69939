package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A mutual-help question row: its subject's title.
 */
public class MutualQuestionViewHolder extends FeedItemHolder {

    public MutualQuestionViewHolder(View itemView) {
        super(itemView);
    }
}
