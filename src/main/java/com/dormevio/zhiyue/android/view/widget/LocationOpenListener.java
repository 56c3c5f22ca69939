/*
 * Click handler for the open-location view. It calls openAreaSelect with goType 1, which marks the
 * choice text active and opens the area selector at the header's last chosen position.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationOpenListener implements View.OnClickListener {
    final DistrictHeader host;

    LocationOpenListener(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        host.openAreaSelect(1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
