/*
 * Wheel change listener bound to the sign-in activity; its method a receives the wheel with old
 * and new values and checks the wheelScrolling flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import kankan.wheel.widget.WheelView;

class WheelChangedListener implements kankan.wheel.widget.b_2 {
    final VipSignInActivity activity;

    WheelChangedListener(VipSignInActivity vipSignInActivity) {
        this.activity = vipSignInActivity;
    }

    public void a(WheelView wheel, int oldValue, int newValue) {
        if (!this.activity.wheelScrolling) {
        }
    }
}
