/*
 * Dismisses the switch-area bar by hiding it and clearing the matched-app result, both in the
 * stored user settings and in the header's copy.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SwitchAreaCloseListener implements View.OnClickListener {
    final DistrictHeader host;
    SwitchAreaCloseListener(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Logger.d(DistrictHeader.TAG, "initSwitchAreaBar " + "iv_switch_area_close onClick");
        host.switchAreaLayout.setVisibility(View.GONE);
        // With the stored value cleared, initSwitchAreaBar finds no result on its next read. The
        // empty field also lets setLocationName fall back to the main area for blank names.
        host.application.getCurrentUserSettings().setMatchAppResult("");
        host.matchAppResult = "";
        NBSActionInstrumentation.onClickEventExit();
    }
}
