/*
 * Confirm-dialog click handler for the order detail edit screen that starts VipBindPhoneActivity
 * from the activity with the arguments 12, an empty string and "bind".
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements ConfirmDialogs.ClickListener {

    final OrderDetailEditActivity activity;

    BindPhoneClickListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click for the NBS instrumentation, so any new logic
        // belongs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipBindPhoneActivity.start(activity.getActivity(), 12, "", "bind");
        NBSActionInstrumentation.onClickEventExit();
    }
}
