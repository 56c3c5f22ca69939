/*
 * Handles the user's score for the sign-in history screen, storing it as userScore, which
 * SignDayClickListener compares with the make-up cost, and refreshing the view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class UserScoreCallback implements AsyncQueryTask.Callback {
    final VipSigninHistoryctivity historyActivity;

    UserScoreCallback(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.historyActivity = vipSigninHistoryctivity;
    }

    public void onBegin() {
    }

    public void handle(Exception e, Object o, int seq) {
        handleUserScoreResult(e, (VoScore) o, seq);
    }

    public void handleUserScoreResult(Exception e, VoScore result, int seq) {
        // On failure the previous userScore is kept and only a notice is shown.
        if (e != null || result == null) {
            this.historyActivity.notice(this.historyActivity.getString(R.string.error_get_user_score_failed));
            return;
        }
        this.historyActivity.userScore = result;
        this.historyActivity.refreshView();
    }
}
