/*
 * Click listener for the product-list row. Each click asks a product API, built on the
 * application's model, for the signed-in user's shop and passes a callback that opens the list
 * once the shop arrives.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ProductApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The product list's entry: loads the signed-in user's shop, which the list is opened with.
 */
@NBSInstrumented
class ShopEntryClickListener implements View.OnClickListener {
    final Activity activity;

    ShopEntryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A new API object and callback are made per click; nothing opens here, because the
        // callback starts the screen.
        new ProductApi(ZhiyueApplication.getInstance().getModel()).loadMyShop(new ShopLoadCallback(activity));
        NBSActionInstrumentation.onClickEventExit();
    }
}
