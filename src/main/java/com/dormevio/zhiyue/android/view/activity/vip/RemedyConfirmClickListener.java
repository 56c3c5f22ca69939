/*
 * Confirm-button handler for the make-up dialog opened by RemedySignClickListener: it sends a
 * day-based remedy request using the parent's day and hands the reply to RemedySignCallback, which
 * updates the main sign-in screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.SignInRemedyRequest;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemedyConfirmClickListener implements ConfirmDialogs.ClickListener {
    final RemedySignClickListener parent;

    RemedyConfirmClickListener(RemedySignClickListener remedySignClickListener) {
        this.parent = remedySignClickListener;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Passes true with a day and no date list, while the history screen's path passes false, 0
        // and a one-date list.
        new SignInRemedyRequest(this.parent.activity.zhiyueModel).remedySign(true, this.parent.day, null, new RemedySignCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
