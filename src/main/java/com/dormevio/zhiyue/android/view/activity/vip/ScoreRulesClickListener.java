/*
 * Button handler for the insufficient-score dialog that SignDayClickListener shows; pressing it
 * opens the score rules screen, reaching the activity through the parent listener's adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreRulesClickListener implements ConfirmDialogs.ClickListener {
    final SignDayClickListener parent;

    ScoreRulesClickListener(SignDayClickListener signDayClickListener) {
        this.parent = signDayClickListener;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // No request or state change happens here; this dialog only leads to the rules screen.
        VipScoreRulesActivity.start(this.parent.holder.activity.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }
}
