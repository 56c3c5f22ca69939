/*
 * Handles the list of sign logs loaded after sign info, which SignInInfoCallback requests through
 * loadSignDays, and turns its last entry into the streak shown on screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class SignDaysCallback implements AsyncQueryTask.Callback {
    final VipSignInActivity activity;

    SignDaysCallback(VipSignInActivity vipSignInActivity) {
        this.activity = vipSignInActivity;
    }

    public void onBegin() {
    }

    public void handle(Exception e, Object o, int seq) {
        handleSignDaysResult(e, (List) o, seq);
    }

    public void handleSignDaysResult(Exception e, List<UserSignLog> result, int seq) {
        // An empty list is treated like an error, so get(size - 1) below never sees an empty list.
        if (e != null || result == null || result.size() <= 0) {
            this.activity.notice(this.activity.getString(R.string.error_get_sign_days_failed));
            return;
        }
        // Only the last log counts: with three logs, the third's continue-days value is shown.
        this.activity.continueDays = result.get(result.size() - 1).getContinueDays();
        this.activity.showContinueDays();
        this.activity.startTimer();
    }
}
