package com.dormevio.zhiyue.android.holder;

import android.view.View;

/**
 * An article row in a posts list.
 */
public class PostsViewHolder extends FeedItemHolder {

    public PostsViewHolder(View itemView) {
        super(itemView);
    }
}
