/*
 * Click handler that asks OrderDeleteActivity to remove the order item named by the launching
 * intent's "itemId" extra, passing "1" as the second argument.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteClickListener implements View.OnClickListener {

    final OrderDeleteActivity activity;

    DeleteClickListener(OrderDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The id is read from the intent at click time; if the extra is absent, getStringExtra
        // yields null and that null is passed on.
        activity.removeOrder(activity.getIntent().getStringExtra("itemId"), String.valueOf(1));
        NBSActionInstrumentation.onClickEventExit();
    }
}
