/*
 * Handles the submit tap on the customer appeal screen. It reads the typed reason and either sends
 * it with the order id through ProductApi, or shows a toast when nothing usable was typed. The
 * server reply goes to an AppealCallback bound to the same activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ProductApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppealSubmitClickListener implements View.OnClickListener {

    /**
     * Owning screen; it supplies the application model, the order id from orderMeta and the
     * callback instance.
     */
    final OrderCustomerAppealActivity activity;

    final EditText appealInput;

    AppealSubmitClickListener(OrderCustomerAppealActivity activity, EditText appealInput) {
        this.activity = activity;
        this.appealInput = appealInput;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Trimming first means input made only of spaces counts as blank and takes the toast
        // branch.
        String appealReason = appealInput.getText().toString().trim();
        if (StringUtils.isNotBlank(appealReason)) {
            // activity.new AppealCallback() creates the inner callback tied to this activity
            // instance, so the reply is handled by the screen that sent the request.
            new ProductApi(((ZhiyueApplication) activity.getApplication()).getModel())
                    .submitCustomerAppeal(activity.orderMeta.getOrderId(), appealReason, activity.new AppealCallback());
        } else {
            ToastUtils.show(activity, R.string.order_customer_appeal_blank);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
