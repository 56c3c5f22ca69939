/*
 * Click handler that asks the sign-in history activity to reload its history.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignHistoryReloadClickListener implements View.OnClickListener {
    final VipSigninHistoryctivity historyActivity;

    SignHistoryReloadClickListener(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.historyActivity = vipSigninHistoryctivity;
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Paired with SignHistoryRefreshClickListener, which calls refreshHistory on the same
        // activity instead.
        this.historyActivity.reloadHistory();
        NBSActionInstrumentation.onClickEventExit();
    }
}
