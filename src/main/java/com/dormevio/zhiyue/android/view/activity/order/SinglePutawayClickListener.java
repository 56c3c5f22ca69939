/*
 * Puts the product held in activity.product back online. It calls setProductsOffline with the flag
 * false on a one-entry product id to item id map, passing a ResultCallback built from this
 * listener and the tapped view. No editability check is made first.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ProductApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class SinglePutawayClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductAdapter adapter;

    SinglePutawayClickListener(ShopProductListActivity.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Map<String, String> productIds = new HashMap<String, String>();
        productIds.put(adapter.activity.product.getId(), adapter.activity.product.getItemId());
        ProductApi productApi = new ProductApi(((ZhiyueApplication) adapter.activity.getApplicationContext()).getModel());
        // The request is only started here. The label change that follows runs at once, before any
        // reply reaches the callback.
        productApi.setProductsOffline(productIds, false, new ResultCallback(this, v));
        ((TextView) v.findViewById(R.id.text_product_putaway)).setText(R.string.btn_product_putaway);
        NBSActionInstrumentation.onClickEventExit();
    }

}
