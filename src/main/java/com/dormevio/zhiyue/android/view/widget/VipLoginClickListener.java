/*
 * Click handler for the anonymous header's login button. It starts VipLoginActivity with request
 * code 111, which DistrictHeader.onActivityResult matches, together with result code 1, before
 * refreshing the header.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements View.OnClickListener {
    final DistrictHeader host;
    VipLoginClickListener(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        VipLoginActivity.start(host.activity, false, 111);
        NBSActionInstrumentation.onClickEventExit();
    }
}
