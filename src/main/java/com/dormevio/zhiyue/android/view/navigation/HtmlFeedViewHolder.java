/*
 * Row holder that renders an item's HTML string as styled text in the title view.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.holder.FeedItemHolder;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

/**
 * A row whose content is HTML text.
 */
public class HtmlFeedViewHolder extends FeedItemHolder {

    public HtmlFeedViewHolder(View itemView, Activity activity) {
        super(itemView);
    }

    @Override
    public void bind(Activity activity, MixFeedItemBvo item, MixFeedItemViewFactory.OnItemActionListener handler) {
        // Html.fromHtml turns tags into spans; only the title is set, so the other row views keep
        // what an earlier bind left there.
        titleText.setText(Html.fromHtml(item.getHtml()));
    }
}
