/*
 * Click listener for the editor's save button that forwards the click to the activity's save
 * method, between the monitoring agent's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** The save button of the service-description editor. */
@NBSInstrumented
class SaveServiceDescClickListener implements View.OnClickListener {
    final VipServiceDescEditActivity activity;

    SaveServiceDescClickListener(VipServiceDescEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // save reads the text field at click time, so whatever is on screen then is what gets
        // sent.
        activity.save();
        NBSActionInstrumentation.onClickEventExit();
    }
}
