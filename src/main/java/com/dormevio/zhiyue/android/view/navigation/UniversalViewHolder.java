package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.holder.FeedItemHolder;

/**
 * A row of any kind the server describes by a title (its show link).
 */
public class UniversalViewHolder extends FeedItemHolder {

    public UniversalViewHolder(ViewGroup itemView, Activity activity) {
        super(itemView);
    }

    public void setData(MixFeedItemBvo item) {
        titleText.setText(item.getShow().getTitle());
    }
}
