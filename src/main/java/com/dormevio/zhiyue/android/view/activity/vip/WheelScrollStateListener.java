/*
 * Keeps the activity's wheelScrolling flag current: b sets it to true and c sets it back to false,
 * for WheelChangedListener to read.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import kankan.wheel.widget.WheelView;

class WheelScrollStateListener implements kankan.wheel.widget.d {
    final VipSignInActivity activity;

    WheelScrollStateListener(VipSignInActivity vipSignInActivity) {
        this.activity = vipSignInActivity;
    }

    public void b(WheelView wheel) {
        this.activity.wheelScrolling = true;
    }

    public void c(WheelView wheel) {
        this.activity.wheelScrolling = false;
    }
}
