/*
 * Inflates the user-activity line once. bind writes the user name and text of the UserDynamic set
 * earlier, joined by a full-width colon, into the title view. setDynamic returns this for chaining
 * and must come before bind.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;

/**
 * The line under an article row telling what a user just did with it.
 */
public class FeedDynamicView {
    final View view;
    UserDynamic dynamic;

    public FeedDynamicView(Activity activity) {
        view = View.inflate(activity, R.layout.feed_dynamic_view, null);
    }

    public FeedDynamicView setDynamic(UserDynamic dynamic) {
        this.dynamic = dynamic;
        return this;
    }

    /**
     * Only the dynamic is read; for example, name A and text B show as "A：B", and a null dynamic
     * throws.
     */
    public void bind(View itemView, MixFeedItemBvo item) {
        ((TextView) view.findViewById(R.id.tv_feed_title)).setText(dynamic.getUserName() + "：" + dynamic.getText());
    }

    public View getView() {
        return view;
    }
}
