package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the area picker from the area name on the location card (city mode only).
 */
@NBSInstrumented
class DistrictLocationClickListener implements View.OnClickListener {
    final DistrictHeader host;

    DistrictLocationClickListener(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        host.openAreaSelect(0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
