/*
 * Click listener for the login page's button. It opens VipLoginActivity for a result, using the
 * request code that the LoginManager holds.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginClickListener implements View.OnClickListener {
    final LoginManager manager;

    LoginClickListener(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Using the manager's requestCode lets LoginManager.onActivityResult match the reply and
        // then run its success listener.
        VipLoginActivity.startForResult(manager.getActivity(), manager.requestCode);
        NBSActionInstrumentation.onClickEventExit();
    }
}
