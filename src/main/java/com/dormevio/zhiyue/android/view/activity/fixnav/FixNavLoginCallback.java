/*
 * Replays a navigation that was put off for login: FixNavManager attaches it to the login manager,
 * and on success it calls navigate with the saved type and payload.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.activity.vip.LoginManager;

class FixNavLoginCallback implements LoginManager.OnLoginSuccessListener {
    final FixNavManager manager;
    final FixNavManager.PendingAction pendingAction;

    FixNavLoginCallback(FixNavManager manager, FixNavManager.PendingAction pendingAction) {
        this.manager = manager;
        this.pendingAction = pendingAction;
    }

    @Override
    public void onSuccess() {
        manager.navigate(pendingAction.type,
                pendingAction.payload);
    }
}
