/*
 * Starts the arrow animation for a product row's options toggle. The selection itself is not
 * changed here, so selectedProduct still holds the previous value while the animation runs.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductOptionClickListener implements View.OnClickListener {

    private final ShopProductListActivity.ProductAdapter holder;
    private final OrderProductMeta product;
    private final Animation expandAnimation;
    private final Animation collapseAnimation;

    ProductOptionClickListener(ShopProductListActivity.ProductAdapter holder, OrderProductMeta product, Animation expand, Animation collapse){
        this.holder = holder;
        this.product = product;
        this.expandAnimation = expand;
        this.collapseAnimation = collapse;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A row that is already selected plays the animation passed in as expand, and any other
        // row plays the one passed in as collapse; the caller decides which Animation objects
        // these are.
        if (holder.activity.selectedProduct == product) {
            holder.optionArrow.startAnimation(expandAnimation);
        } else {
            holder.optionArrow.startAnimation(collapseAnimation);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
