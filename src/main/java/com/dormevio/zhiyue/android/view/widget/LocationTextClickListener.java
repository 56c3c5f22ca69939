/*
 * Forwards a tap on the header's text to the host's openAreaSelect, always with argument 0. The
 * instrumentation's enter and exit calls wrap that call, so its work falls inside the recorded
 * click.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the area picker from the header's area name (city mode only).
 */
@NBSInstrumented
class LocationTextClickListener implements View.OnClickListener {
    final DistrictHeader host;

    LocationTextClickListener(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        host.openAreaSelect(0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
