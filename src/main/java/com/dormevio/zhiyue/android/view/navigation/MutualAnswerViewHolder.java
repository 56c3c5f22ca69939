/*
 * Row holder for mutual-help answers that reuses the article title helper to list them.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A mutual-help answers row: one answer title per line.
 */
public class MutualAnswerViewHolder extends FeedItemHolder {

    public MutualAnswerViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(MixFeedItemBvo item) {
        // Reads getArticles, not getMultiArticle, then shows the titles in list order.
        showLines(MultiArticleViewHolder.titles(item.getArticles()));
    }
}
