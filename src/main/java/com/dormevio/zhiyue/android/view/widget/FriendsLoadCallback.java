/*
 * Handles the at-users answer for FriendsDialog. parserResultBean returns AtUserBean.class, the
 * type that getData is then cast to. The rows are bound only on success, with a non-null bean and
 * a non-null list.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.userfollow.AtUserBean;

import java.io.IOException;

/**
 * Shows the friends the backend answered with.
 */
class FriendsLoadCallback extends com.okhttplib.a.e {
    final FriendsDialog dialog;

    FriendsLoadCallback(FriendsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        AtUserBean bean = (AtUserBean) response.getData();
        // A failed or empty answer leaves the dialog's rows as they were.
        if (response.isSuccessful() && bean != null && bean.getData() != null) {
            dialog.host.bind(bean.getData());
        }
    }

    @Override
    public Class parserResultBean() {
        return AtUserBean.class;
    }
}
