/*
 * Load callback for the shop query. An error shows a short toast with the failure text followed by
 * the exception message; otherwise the result is taken as the shop, and its fields are passed to
 * the product-list screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.order.ShopProductListActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Opens the product list with the shop the backend holds for the user.
 */
class ShopLoadCallback implements AsyncQueryTask.LoadCallback {
    final Activity activity;

    ShopLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int count) {
        // Only the exception decides failure here; the result is not inspected on this path.
        if (ex != null) {
            Toast.makeText(activity, activity.getString(R.string.action_fail) + ex.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        OrderItemMeta shop = (OrderItemMeta) result;
        // Item id, shop id, name, description, image, clip id and clip name go in this order,
        // which must match the parameter order of ShopProductListActivity.start.
        ShopProductListActivity.start(activity, shop.getItemId(), shop.getShopId(), shop.getName(), shop.getDesc(),
                shop.getImage(), shop.getClipId(), shop.getClipName());
    }
}
