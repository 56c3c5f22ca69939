/*
 * Handles the result of an order verification query started from the QR scan screen. It shows the
 * header progress indicator when the query begins and hides it when the result arrives. On success
 * it opens the order's detail page and closes the scanner; on failure it shows a confirm dialog.
 * The dialog's two listeners reach the activity through this callback's field.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

class OrderVerifyCallback implements AsyncQueryTask.LoadCallback {

    final QrScanActivity activity;

    OrderVerifyCallback(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(final Exception ex, Object result, int count) {
        // The cast assumes the query delivers an OrderOrderMeta or null; any other type throws a
        // ClassCastException.
        onOrderResult(ex, (OrderOrderMeta) result, count);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onOrderResult(Exception ex, OrderOrderMeta item, int count) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Success requires both no exception and a server code of 0.
        if (ex == null && item.getCode() == 0) {
            // The order id from the result and the string "0" are passed to the detail page.
            OrderPlacedDetailActivity.start(activity.getActivity(), item.getOrderId(), "0");
            activity.finish();
        } else {
            // Any other outcome shows the server's message, or the failed request's when no
            // order came back. One button listener rescans and the other closes the activity.
            ConfirmDialogs.showConfirmDialog(activity.getActivity(), activity.getLayoutInflater(),
                    item != null ? item.getMessage() : ex.getMessage(),
                    null, activity.getString(R.string.btn_ok),
                    new RestartClickListener(this), new FinishClickListener(this));
        }
    }
}
