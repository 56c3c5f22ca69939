/*
 * Opens the product detail screen for an order item by its item id, passing false for both flags
 * of OrderProductDetailInfoActivity.start.
 */
package com.dormevio.zhiyue.android.view.activity.item;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;

/** Opens the page of a shop item. */
public class ItemOpener {

    public static void open(Activity activity, OrderItemMeta item) {
        OrderProductDetailInfoActivity.start(activity, item.getItemId(), false, false);
    }
}
