/*
 * Opens ProductRecommendActivity for the product currently held in the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductRecommendClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductAdapter adapter;

    ProductRecommendClickListener(ShopProductListActivity.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The product id is read from activity.product at tap time rather than stored with the
        // listener, so it follows whatever product that field holds when clicked.
        ProductRecommendActivity.start(adapter.activity.getActivity(), adapter.activity.product.getId());
        NBSActionInstrumentation.onClickEventExit();
    }

}
