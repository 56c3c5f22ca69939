/*
 * Handles the sign info loaded for the main sign-in screen. On success it stores the reply as
 * userSign along with its score, updates the score text, the sign info and the make-up offer, and
 * then starts loading the sign days that SignDaysCallback turns into the streak.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SignInInfoCallback implements AsyncQueryTask.Callback {
    final VipSignInActivity activity;

    SignInInfoCallback(VipSignInActivity vipSignInActivity) {
        this.activity = vipSignInActivity;
    }

    public void onBegin() {
    }

    public void handle(Exception e, Object o, int seq) {
        handleSignInfoResult(e, (VoUserSign) o, seq);
    }

    public void handleSignInfoResult(Exception e, VoUserSign result, int seq) {
        // Failure has the same three cases as the remedy callbacks; with no exception and no
        // result nothing is shown and no field changes.
        if (e != null || result == null || result.getCode() != 0) {
            if (e != null) {
                this.activity.notice(this.activity.getString(R.string.error_get_sign_info_failed) + e.getMessage());
            } else if (result != null) {
                if (StringUtils.isNotBlank(result.getMessage())) {
                    this.activity.notice(result.getMessage());
                } else {
                    this.activity.notice(this.activity.getString(R.string.error_get_sign_info_failed));
                }
            }
        } else {
            this.activity.userSign = result;
            this.activity.score = result.getUserScore();
            this.activity.scoreText.setText(this.activity.score.getScore() + "");
            this.activity.showSignInfo();
            this.activity.showRemedyInfo();
            // Called last, so the sign-days load starts only after a successful sign-info reply.
            this.activity.loadSignDays();
        }
    }
}
