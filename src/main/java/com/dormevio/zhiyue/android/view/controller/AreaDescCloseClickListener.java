/*
 * Click listener for an area card's close button that passes the controller's current AreaDesc to
 * the controller's CloseListener.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the area card it belongs to.
 */
@NBSInstrumented
class AreaDescCloseClickListener implements View.OnClickListener {
    final AreaDescController controller;

    AreaDescCloseClickListener(AreaDescController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Reads areaDesc at click time, so it reports whatever setAreaDesc stored last.
        controller.listener.onClose(controller.areaDesc);
        NBSActionInstrumentation.onClickEventExit();
    }
}
