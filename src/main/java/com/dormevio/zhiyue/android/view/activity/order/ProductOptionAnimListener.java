/*
 * Completes a product row's options toggle after its arrow animation ends. It switches the
 * activity's selectedProduct between this row's product and null, swaps the arrow image to match,
 * mirrors the selection into product, and redraws the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class ProductOptionAnimListener implements Animation.AnimationListener {

    private final ShopProductListActivity.ProductAdapter holder;
    private final OrderProductMeta product;

    ProductOptionAnimListener(ShopProductListActivity.ProductAdapter holder, OrderProductMeta product){
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The comparison is by identity: ending on the already selected row clears the selection,
        // while ending on any other row makes it the single selected product.
        if (holder.activity.selectedProduct == product) {
            holder.activity.selectedProduct = null;
            holder.optionArrow.setImageResource(R.drawable.product_item_option_down);
        } else {
            holder.activity.selectedProduct = product;
            holder.optionArrow.setImageResource(R.drawable.product_item_option_up);
        }
        // The row buttons act on product, so it follows the selection.
        holder.activity.product = holder.activity.selectedProduct;
        // The whole list is redrawn so each row re-renders against the new selection.
        holder.activity.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
