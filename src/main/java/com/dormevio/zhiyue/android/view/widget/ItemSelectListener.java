package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

/**
 * Receives the user picked in a user list.
 */
public interface ItemSelectListener {
    void onItemSelected(NewFriendsMeta.ItemsBean bean);
}
