/*
 * Collects the rows checked in ShopProductListActivity's static selectedMap and, if there are any,
 * sends them all to ProductApi.setProductsTop with false in a single request; BatchUntopCallback
 * gets the controller to handle the reply. With no checked rows the user sees a notice and no
 * request is made.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ProductApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * Unpins the checked rows in one request.
 */
@NBSInstrumented
class BatchUntopClickListener implements View.OnClickListener {

    final ProductListController controller;

    BatchUntopClickListener(ProductListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ShopProductListActivity activity = controller.activity;
        Map<String, String> productIds = new HashMap<String, String>();
        // selectedMap keys are positions in productList, so they must still match the list's
        // current order; each checked position maps a product id to its item id, and a duplicate
        // id keeps the last item id.
        for (Map.Entry<Integer, Boolean> entry : ShopProductListActivity.selectedMap.entrySet()) {
            if (entry.getValue()) {
                productIds.put(activity.productList.get(entry.getKey()).getId(), activity.productList.get(entry.getKey()).getItemId());
            }
        }
        if (productIds.size() > 0) {
            new ProductApi(((ZhiyueApplication) activity.getApplicationContext()).getModel())
                    .setProductsTop(activity.itemId, productIds, false, new BatchUntopCallback(controller));
        } else {
            activity.showNotice(R.string.less_choose_one);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
