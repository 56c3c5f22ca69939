/*
 * Takes the product held in activity.product offline. After checking that the product is editable,
 * it sends a one-entry product id to item id map through setProductsOffline with the flag true.
 * The tapped view goes to SingleOfflineCallback so the reply can relabel it.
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

@NBSInstrumented
class SingleOfflineClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductAdapter adapter;

    SingleOfflineClickListener(ShopProductListActivity.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An uneditable product stops here with a notice and no request. The exit call keeps the
        // instrumentation pair balanced on this early return.
        if (!adapter.activity.product.isProductEditable()) {
            adapter.activity.showNotice(R.string.product_can_not_pin);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Map<String, String> productIds = new HashMap<String, String>();
        // The map holds exactly one entry, in the same shape the batch listeners build.
        productIds.put(adapter.activity.product.getId(), adapter.activity.product.getItemId());
        ProductApi productApi = new ProductApi(((ZhiyueApplication) adapter.activity.getApplicationContext()).getModel());
        productApi.setProductsOffline(productIds, true, new SingleOfflineCallback(this, v));
        NBSActionInstrumentation.onClickEventExit();
    }

}
