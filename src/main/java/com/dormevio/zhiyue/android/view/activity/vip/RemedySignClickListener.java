/*
 * Click handler for the make-up button on the main sign-in screen. When the activity allows a
 * make-up it asks for confirmation, quoting the score cost and the target day count, and the OK
 * button starts the request through RemedyConfirmClickListener; otherwise it opens the sign-in
 * history screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemedySignClickListener implements View.OnClickListener {
    final VipSignInActivity activity;
    final int score;
    final int day;

    /**
     * score is the score cost and day the day, fixed when the listener is created.
     */
    RemedySignClickListener(VipSignInActivity vipSignInActivity, int score, int day) {
        this.activity = vipSignInActivity;
        this.score = score;
        this.day = day;
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (this.activity.remedyEnabled) {
            // The format gets the cost first and the remedy target second, e.g. a cost of 20 and a
            // target of 5 fill the two placeholders in that order; no cancel listener is given.
            ConfirmDialogs.show(this.activity.getActivity(), this.activity.getLayoutInflater(), String.format(this.activity.getString(R.string.text_notice_use_score_to_sign), this.score, this.activity.userSign.getRemedyTarget()), "", this.activity.getString(R.string.btn_ok), new RemedyConfirmClickListener(this), null);
        } else {
            VipSigninHistoryctivity.start(this.activity.getActivity(), this.activity.userSign, 3);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
