/*
 * Click listener behind a personal-tab row: it starts the intent it was built with from the given
 * activity, wrapped in the monitoring agent's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProfileEntryClickListener implements View.OnClickListener {
    final Activity activity;
    final Intent intent;

    ProfileEntryClickListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls form a pair around the action; new work belongs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }
}
