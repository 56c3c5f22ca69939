/*
 * Click listener for the login form's submit button. It calls VipLoginActivity.login(), whose
 * reply reaches LoginCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends the login form.
 */
@NBSInstrumented
class LoginSubmitClickListener implements View.OnClickListener {
    final VipLoginActivity activity;

    LoginSubmitClickListener(VipLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The form is read and sent inside the activity; this listener only triggers it.
        activity.login();
        NBSActionInstrumentation.onClickEventExit();
    }
}
