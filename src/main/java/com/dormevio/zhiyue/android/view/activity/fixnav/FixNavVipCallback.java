/*
 * Fires on VIP success for the profile tab. It routes to the login page with a PendingAction for
 * the saved type and payload, then records an ME-source stat.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.utils.stats.SourceKeys;
import com.dormevio.zhiyue.android.view.activity.vip.VipProfileManager;

class FixNavVipCallback implements VipProfileManager.OnVipSuccessListener {
    final FixNavManager manager;
    final int type;
    final Object payload;

    FixNavVipCallback(FixNavManager manager, int type, Object payload) {
        this.manager = manager;
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void onSuccess() {
        manager.navigate(5, manager.new PendingAction(type, payload));
        StatsTracker.track(SourceKeys.create(SourceKeys.SourceType.ME, ""));

    }
}
