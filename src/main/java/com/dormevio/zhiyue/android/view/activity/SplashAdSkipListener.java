/*
 * Closes the splash ad as soon as the skip view is tapped, with the close placed between the
 * instrumentation's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "跳过" on the splash ad: closes it at once.
 */
@NBSInstrumented
class SplashAdSkipListener implements View.OnClickListener {

    final SplashAdActivity activity;

    SplashAdSkipListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Exit still runs after finish, so each enter call keeps its matching exit.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
