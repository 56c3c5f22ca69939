package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpColumnNavigation;

import java.util.List;

/**
 * Splits the navigation entries into pages of a fixed size.
 */
class NavigationPageHelper {
    List<MpColumnNavigation> items;
    final int pageSize;

    NavigationPageHelper(List<MpColumnNavigation> items, int pageSize) {
        this.items = items;
        this.pageSize = pageSize;
    }

    void setItems(List<MpColumnNavigation> items) {
        this.items = items;
    }

    int getPageCount() {
        return (items.size() + pageSize - 1) / pageSize;
    }

    /** Null past the last entry. */
    MpColumnNavigation getItem(int page, int index) {
        int i = page * pageSize + index;
        return i < items.size() ? items.get(i) : null;
    }
}
