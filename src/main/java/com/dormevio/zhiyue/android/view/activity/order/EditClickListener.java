/*
 * Opens OrderProductDetailEditActivity for the product currently selected in
 * ShopProductListActivity, copying its fields plus the activity's item, shop and clip details into
 * the launch call. If selectedProduct reports isProductEditable as false, a toast is shown
 * instead. The product captured for this row supplies only the editable flag near the end of the
 * call; every other value comes from selectedProduct, which ProductOptionAnimListener keeps
 * pointing at the expanded row.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditClickListener implements View.OnClickListener {

    private final ShopProductListActivity.ProductAdapter holder;
    private final OrderProductMeta product;

    EditClickListener(ShopProductListActivity.ProductAdapter holder, OrderProductMeta product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The early return must also call onClickEventExit, or the instrumentation's enter call
        // would be left without a matching exit.
        if (!holder.activity.selectedProduct.isProductEditable()) {
            holder.activity.showToast(R.string.product_can_not_eidt);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Stock is turned into text by appending an empty string. Type 2 and type 1 become two
        // separate booleans, and the trailing false and 2 are fixed arguments.
        OrderProductDetailEditActivity.start(holder.activity.getActivity(), holder.activity.selectedProduct.getId(), holder.activity.itemId,
                holder.activity.shopId, holder.activity.shopName, holder.activity.shopDesc,
                holder.activity.shopImage, holder.activity.clipId, holder.activity.clipName, holder.activity.selectedProduct.getImages(),
                holder.activity.selectedProduct.getName(), holder.activity.selectedProduct.getDesc(),
                holder.activity.selectedProduct.getPrice(), holder.activity.selectedProduct.getRegularPrice(), holder.activity.selectedProduct.getStock() + "",
                holder.activity.selectedProduct.isProductPin(), holder.activity.selectedProduct.getType() == 2,
                holder.activity.selectedProduct.getType() == 1, holder.activity.selectedProduct.getGroupPrice(), holder.activity.selectedProduct.getGroupMinAmount(),
                holder.activity.selectedProduct.getGroupMaxAmount(),holder.activity.selectedProduct.getGroupLimit(), holder.activity.selectedProduct.getGroupStartTime(),
                holder.activity.selectedProduct.getGroupCloseTime(), holder.activity.selectedProduct.getGroupNotice(),
                holder.activity.selectedProduct.getDeliveryTime(), holder.activity.selectedProduct.getDeliveryArea(),holder.activity.selectedProduct.getGroupStatus(), product.isProductEditable(), false, 2);
        NBSActionInstrumentation.onClickEventExit();
    }
}
