/*
 * Binds a second-hand goods row by setting the inherited title view's text to the article's title.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A second-hand goods article row.
 */
public class SecondhandViewHolder extends FeedItemHolder {

    public SecondhandViewHolder(View itemView, Activity activity) {
        super(itemView);
    }

    /**
     * article must be non-null, since its title is read directly.
     */
    public void bind(View view, VoArticleDetail article, MixFeedItemBvo item) {
        titleText.setText(article.getTitle());
    }
}
