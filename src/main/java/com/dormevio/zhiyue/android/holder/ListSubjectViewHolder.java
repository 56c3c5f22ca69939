package com.dormevio.zhiyue.android.holder;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

/**
 * A subject row of a subject list; in list-subject style it also shows a template 2 ad.
 */
public class ListSubjectViewHolder extends FeedItemHolder {
    MixFeedItemViewFactory.FeedItemOptions options;

    public ListSubjectViewHolder(View itemView) {
        super(itemView);
    }

    public void setOptions(MixFeedItemViewFactory.FeedItemOptions options) {
        this.options = options;
    }

    public void bindAd(Activity activity, MixFeedItemBvo item, MixFeedItemViewFactory.OnItemActionListener handler,
            boolean needShowReadGray) {
        titleText.setText(item.getAd().getTitle());
    }
}
