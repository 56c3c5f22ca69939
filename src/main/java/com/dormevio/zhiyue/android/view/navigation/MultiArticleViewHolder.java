/*
 * Row holder for multi-article items that collects each article's title in order and shows them as
 * lines through the base holder's showLines. Its titles helper is also used by
 * MutualAnswerViewHolder.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.holder.FeedItemHolder;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of several articles: one title per line.
 */
public class MultiArticleViewHolder extends FeedItemHolder {

    public MultiArticleViewHolder(ViewGroup itemView, Activity activity) {
        super(itemView);
    }

    public void bind(MixFeedItemBvo item, MixFeedItemViewFactory.FeedItemOptions options) {
        showLines(titles(item.getMultiArticle()));
    }

    /**
     * Keeps list order and any null titles; an empty list gives no lines, and a null list throws.
     */
    static List<String> titles(List<VoArticleDetail> articles) {
        List<String> titles = new ArrayList<>();
        for (VoArticleDetail article : articles) {
            titles.add(article.getTitle());
        }
        return titles;
    }
}
