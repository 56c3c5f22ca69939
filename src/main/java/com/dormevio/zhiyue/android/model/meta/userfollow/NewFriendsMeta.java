/*
 * One group of users under a sort key, each with an id, icon, name and its own sort key;
 * AtUserBean pages hold lists of these groups.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;

/**
 * Users grouped under one sort key (an initial letter).
 */
public class NewFriendsMeta {
    String sortkey;
    List<ItemsBean> items;

    public String getSortkey() {
        return sortkey;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        String userId;
        String icon;
        String head;
        String sortKey;

        public String getUserId() {
            return userId;
        }

        public String getIcon() {
            return icon;
        }

        /** The user's name. */
        public String getHead() {
            return head;
        }

        public String getSortKey() {
            return sortKey;
        }

        /**
         * This is the only setter here, so a caller can assign an item's sort key after loading,
         * apart from the group's sortkey.
         */
        public void setSortKey(String sortKey) {
            this.sortKey = sortKey;
        }
    }
}
