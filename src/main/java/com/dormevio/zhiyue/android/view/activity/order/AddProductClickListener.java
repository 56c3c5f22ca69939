/*
 * On click, opens a ProductEditDialog built from the list activity's itemId, shopId and shopName,
 * read at click time so the current values are used.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the quick-edit dialog for a new product of the shop.
 */
@NBSInstrumented
class AddProductClickListener implements View.OnClickListener {

    final ShopProductListActivity activity;

    AddProductClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        new ProductEditDialog(activity, activity.itemId, activity.shopId, activity.shopName).show();
        NBSActionInstrumentation.onClickEventExit();
    }
}
