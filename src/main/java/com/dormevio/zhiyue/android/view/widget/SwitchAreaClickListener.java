/*
 * Click handler for the switch-area bar built by DistrictHeader.initSwitchAreaBar. It opens the
 * app selection list for the selected app id and records a CLICK tracking event, the counterpart
 * of the SHOW event recorded when the bar appears.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppListActivity;
import com.dormevio.zhiyue.android.view.stats.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SwitchAreaClickListener implements View.OnClickListener {
    final DistrictHeader host;
    /**
     * sourceAppId is the selected app id and appId is the matched one; the bar is shown only when
     * the two are equal.
     */
    final String sourceAppId;
    final String appId;
    SwitchAreaClickListener(DistrictHeader host, String sourceAppId, String appId) {
        this.host = host;
        this.sourceAppId = sourceAppId;
        this.appId = appId;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Logger.d(DistrictHeader.TAG, "initSwitchAreaBar " + "ll_switch_area onClick");
        SelectAppListActivity.start(host.activity, null, sourceAppId, 1);

        //打点
        new EventTracker().track(EventTracker.StatsModule.SWITCH_AREA, EventTracker.StatsAction.REGION, sourceAppId,
                EventTracker.StatsTarget.CLICK, EventTracker.TrackSource.DISTRICT_HEAD, appId, "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
