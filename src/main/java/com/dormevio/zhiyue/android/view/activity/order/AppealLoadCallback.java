/*
 * Receives the result of a ProductApi order request for the appeal screen. A successful reply is
 * stored on the activity and starts its view setup, and anything else is shown as an error toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ProductApi;

class AppealLoadCallback implements ProductApi.OrderCallback {

    private final OrderCustomerAppealActivity activity;

    AppealLoadCallback(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handleResult(Exception e, OrderOrderMeta orderOrderMeta) {
        if (e == null && orderOrderMeta != null) {
            // orderMeta is assigned before initView so the view setup reads the new order.
            activity.orderMeta = orderOrderMeta;
            activity.initView();
        } else {
            ToastUtils.showError(activity.getActivity(), e);
        }
    }
}
