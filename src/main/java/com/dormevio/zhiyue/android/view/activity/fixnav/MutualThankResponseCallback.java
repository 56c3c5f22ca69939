/*
 * Response callback that shows a MutualThankDialog when a successful response carries a non-empty
 * list of thank items, and stores that dialog in the activity's pendingDialog field.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankBean;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankData;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;
import com.dormevio.zhiyue.android.view.widget.MutualThankDialog;

import java.io.IOException;
import java.util.List;

class MutualThankResponseCallback extends com.okhttplib.a.e {
    final FixNavActivity activity;

    MutualThankResponseCallback(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The base class handling runs first, before the result is inspected.
        super.onResponse(response);

        if (response.isSuccessful()) {
            MutualNewThankBean bean = (MutualNewThankBean) response.getData();
            // Every level is checked: a successful response, a bean with code 0, and non-null data
            // with a non-empty item list. If any check fails, nothing is shown and pendingDialog
            // keeps its old value.
            if (bean != null && bean.getCode() == 0) {
                MutualNewThankData data = bean.getData();
                if (data != null) {
                    List<MutualNewThankItem> items = data.getItems();
                    if (items != null && items.size() > 0) {
                        activity.pendingDialog = MutualThankDialog.show(activity, items);
                    }

                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return MutualNewThankBean.class;
    }
}
