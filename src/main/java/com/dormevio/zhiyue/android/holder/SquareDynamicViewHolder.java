/*
 * A feed row that shows a user dynamic as a single line of text in the title view.
 */
package com.dormevio.zhiyue.android.holder;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.UserDynamic;

/**
 * A user's recent action as a feed row.
 */
public class SquareDynamicViewHolder extends FeedItemHolder {

    public SquareDynamicViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Activity activity, UserDynamic dynamic) {
        // The name and text are joined by a full-width colon, for example "A：hello". A null
        // dynamic clears the title.
        titleText.setText(dynamic == null ? null : dynamic.getUserName() + "：" + dynamic.getText());
    }
}
