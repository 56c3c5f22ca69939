/*
 * Click handler for the close button of the main-area notice. It hides locationLayout, which
 * setLocationName shows again only for a main-area fallback when isCity is 1.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationCloseListener implements View.OnClickListener {
    final DistrictHeader host;

    LocationCloseListener(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        host.locationLayout.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}
