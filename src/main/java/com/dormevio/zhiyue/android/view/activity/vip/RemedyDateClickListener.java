/*
 * Confirm-button handler for a missed day on the sign-in history screen: it asks the server to
 * make up that single day and routes the reply to RemedyResultCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.SignInRemedyRequest;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class RemedyDateClickListener implements ConfirmDialogs.ClickListener {
    final SignDayClickListener parent;

    RemedyDateClickListener(SignDayClickListener signDayClickListener) {
        this.parent = signDayClickListener;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The request takes a list, but only the clicked row's date goes in, so each confirmation
        // asks for exactly one day.
        List<String> dateList = new ArrayList();
        dateList.add(this.parent.history.getDate());
        // Passes false and 0 where RemedyConfirmClickListener passes true and a day.
        new SignInRemedyRequest(this.parent.holder.activity.zhiyueModel).remedySign(false, 0, dateList, new RemedyResultCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
