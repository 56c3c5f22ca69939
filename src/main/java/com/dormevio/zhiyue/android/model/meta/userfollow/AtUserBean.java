package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

/**
 * One page of users to mention: groups by sort key and the cursor of the next page (-1: none).
 */
public class AtUserBean {
    int next;
    List<NewFriendsMeta> data;

    public int getNext() {
        return next;
    }

    public List<NewFriendsMeta> getData() {
        return data;
    }
}
