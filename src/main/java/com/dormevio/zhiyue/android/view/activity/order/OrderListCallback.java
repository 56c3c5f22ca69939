/*
 * Shows the header progress while OrderPlacedListActivity loads orders and hides it on reply. On
 * success the result, taken as a list of orders, replaces the adapter's rows; on failure a message
 * of action_fail plus the exception text is shown.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Fills the order list with the orders loaded for its type.
 */
class OrderListCallback implements AsyncQueryTask.LoadCallback {
    final OrderPlacedListActivity activity;

    OrderListCallback(OrderPlacedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Exception ex, Object result, int count) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (ex == null) {
            // A null list clears the rows, since setOrders clears before it adds.
            activity.holder.setOrders((List<OrderOrderMeta>) result);
        } else {
            activity.showMessage(activity.getString(R.string.action_fail) + ex.getMessage());
        }
    }
}
