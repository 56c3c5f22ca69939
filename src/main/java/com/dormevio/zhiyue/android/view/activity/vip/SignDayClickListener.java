/*
 * Click handler for one day row on the sign-in history screen. Only a day with status -1 reacts,
 * and only once sign info is loaded; it then compares the user's score with the make-up cost and
 * shows either a rules dialog or a confirm dialog whose OK button sends the make-up through
 * RemedyDateClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignDayClickListener implements View.OnClickListener {
    final VipSigninHistoryctivity.SignHistoryAdapter holder;
    final UsersignHistory history;

    SignDayClickListener(VipSigninHistoryctivity.SignHistoryAdapter adapter, UsersignHistory usersignHistory) {
        this.holder = adapter;
        this.history = usersignHistory;
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Any other status, or a null userSign, makes the click do nothing.
        if (!(this.holder.activity.userSign == null || this.history.getStatus() != -1)) {
            //积分不足
            if (this.holder.activity.userScore.getScore() < this.holder.activity.userSign.getRemedyScore()) {
                ConfirmDialogs.show(this.holder.activity.getActivity(), this.holder.activity.getLayoutInflater(), this.holder.activity.getString(R.string.error_user_score_less_failed), "", this.holder.activity.getString(R.string.vip_score_rules), new ScoreRulesClickListener(this), null);
            } else {
                ConfirmDialogs.show(this.holder.activity.getActivity(), this.holder.activity.getLayoutInflater(), String.format(this.holder.activity.getString(R.string.notice_user_score_to_sign), this.holder.activity.userSign.getRemedyScore()), "", this.holder.activity.getString(R.string.btn_ok), new RemedyDateClickListener(this), null);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
