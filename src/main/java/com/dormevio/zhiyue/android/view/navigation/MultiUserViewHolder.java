/*
 * Row holder for multi-user items that shows each user's name as one line, in list order.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.holder.FeedItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of several users: one name per line.
 */
public class MultiUserViewHolder extends FeedItemHolder {

    public MultiUserViewHolder(ViewGroup itemView, Activity activity) {
        super(itemView);
    }

    public void setData(MixFeedItemBvo item) {
        List<String> names = new ArrayList<>();
        // A null multiUser list throws; an empty list shows no lines.
        for (UserInfo user : item.getMultiUser()) {
            names.add(user.getName());
        }
        showLines(names);
    }
}
