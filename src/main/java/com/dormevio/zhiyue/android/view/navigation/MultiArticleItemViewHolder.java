/*
 * Row holder that shows the title of an item's subject in the title view.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A new-feed subject row: the subject's title.
 */
public class MultiArticleItemViewHolder extends FeedItemHolder {

    public MultiArticleItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(View view, MixFeedItemBvo item) {
        // A null subject throws here.
        titleText.setText(item.getSubject().getTitle());
    }
}
