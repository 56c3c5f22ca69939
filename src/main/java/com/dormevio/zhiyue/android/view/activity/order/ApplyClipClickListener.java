/*
 * Click handler for a product row that opens ShopProductApplyClipActivity for the owning
 * ShopProductListActivity's selected product. It passes the product id, the activity's clipId, the
 * value 3 and whether the product type is 2.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyClipClickListener implements View.OnClickListener {

    private final ShopProductListActivity.ProductAdapter holder;

    ApplyClipClickListener(ShopProductListActivity.ProductAdapter holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // selectedProduct is read at click time, so it must be non-null here.
        // ProductOptionAnimListener sets it when a row is selected.
        ShopProductApplyClipActivity.start(holder.activity.getActivity(), holder.activity.selectedProduct.getId(),
                holder.activity.clipId, 3, holder.activity.selectedProduct.getType() == 2);
        NBSActionInstrumentation.onClickEventExit();
    }
}
