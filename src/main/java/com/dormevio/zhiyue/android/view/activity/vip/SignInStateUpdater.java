/*
 * Runnable that resets the activity's wheels and scrolls them to the four digits from
 * calcWheelDigits, which must return at least four elements.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class SignInStateUpdater implements Runnable {
    final VipSignInActivity activity;

    SignInStateUpdater(VipSignInActivity vipSignInActivity) {
        this.activity = vipSignInActivity;
    }

    public void run() {
        Integer[] state = this.activity.calcWheelDigits();
        this.activity.resetWheels();
        this.activity.scrollWheels(state[0], state[1], state[2], state[3]);
    }
}
