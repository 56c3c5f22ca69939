/*
 * Click handler that asks the sign-in history activity to refresh its history, keeping no state
 * beyond that activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignHistoryRefreshClickListener implements View.OnClickListener {
    final VipSigninHistoryctivity historyActivity;

    SignHistoryRefreshClickListener(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.historyActivity = vipSigninHistoryctivity;
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // What gets fetched is decided by refreshHistory, a separate method from the reload
        // button's reloadHistory.
        this.historyActivity.refreshHistory();
        NBSActionInstrumentation.onClickEventExit();
    }
}
