/*
 * Confirm dialog click handler that opens the application model's getTicketMine target through
 * PageRouter, passing an empty string as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.router.PageRouter;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TicketClickListener implements ConfirmDialogs.ClickListener {
    final FixNavActivity activity;

    TicketClickListener(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The model is read from the application singleton; the stored activity only supplies the
        // navigation context.
        PageRouter.open(activity, ZhiyueApplication.getInstance().getModel().getTicketMine(), "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
