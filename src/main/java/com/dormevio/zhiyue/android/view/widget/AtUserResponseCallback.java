/*
 * Receives one page of user search results and folds it into the dialog's shared item list. Each
 * response carries a cursor, which is stored back on the dialog for the next page request, and a
 * list of groups, each holding a sort key and its users. Every user is stamped with its group's
 * key and appended to one flat list. A refresh, made for a new search, clears the list first,
 * while a further page appends; the empty view and list view are then swapped to match, and the
 * adapter gets the whole list.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.AtUserBean;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

import java.io.IOException;
import java.util.List;

class AtUserResponseCallback extends com.okhttplib.a.e {
    final AtUserSearchDialog atUserSearchDialog;
    final boolean refresh;

    AtUserResponseCallback(AtUserSearchDialog atUserSearchDialog, boolean refresh) {
        this.atUserSearchDialog = atUserSearchDialog;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response)
            throws IOException {
        super.onResponse(response);
        // These calls on the refresh layout come before the success check, so they run for failed
        // responses too.
        if (this.atUserSearchDialog.refreshLayout.jI()) {
            this.atUserSearchDialog.refreshLayout.jH();
        }
        if (response.isSuccessful()) {
            AtUserBean bean = (AtUserBean) response.getData();
            if (bean != null) {
                // The cursor is saved even when the page holds no users; loadUsers reads it, and a
                // value of -1 stops further page requests.
                this.atUserSearchDialog.next = bean.getNext();
                List<NewFriendsMeta> items = bean.getData();
                // A null or empty further page changes nothing but the cursor; a new search
                // replaces the earlier results even with none.
                if ((items != null) && (items.size() > 0) || this.refresh) {
                    if (this.refresh) {
                        this.atUserSearchDialog.items.clear();
                    }
                    for (int i = 0; items != null && i < items.size(); i++) {
                        NewFriendsMeta meta = items.get(i);
                        if (meta != null) {
                            List<NewFriendsMeta.ItemsBean> itemsBeans = meta.getItems();
                            if ((itemsBeans != null) && (itemsBeans.size() > 0)) {
                                for (int j = 0; j < itemsBeans.size(); j++) {
                                    NewFriendsMeta.ItemsBean b = itemsBeans.get(j);
                                    // Copying the group key onto each user lets the adapter
                                    // compare neighbouring rows to decide where a key header
                                    // shows.
                                    b.setSortKey(meta.getSortkey());
                                    this.atUserSearchDialog.items.add(b);
                                }
                            }
                        }
                    }
                    // The empty view appears when the search found no users.
                    if (this.atUserSearchDialog.items.size() == 0) {
                        this.atUserSearchDialog.refreshLayout.setVisibility(View.GONE);
                        this.atUserSearchDialog.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.atUserSearchDialog.refreshLayout.setVisibility(View.VISIBLE);
                        this.atUserSearchDialog.emptyLayout.setVisibility(View.GONE);
                    }
                    this.atUserSearchDialog.adapter.setData(this.atUserSearchDialog.items);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return AtUserBean.class;
    }
}
