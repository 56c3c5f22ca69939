/*
 * Click handler for the signed-in user's avatar in the district header; refreshHeader attaches it
 * only in the non-anonymous branch, and it opens that user's profile between the instrumentation
 * enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {
    final DistrictHeader host;

    AvatarClickListener(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Reads host.user at click time, so the id follows whatever refreshHeader or the location
        // listener last stored.
        UserProfileNavigator.open(host.activity, host.user.getId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
