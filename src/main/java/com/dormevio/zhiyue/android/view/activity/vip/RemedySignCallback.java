/*
 * Handles the reply to a day-based make-up sent from the main sign-in screen's confirm dialog.
 * onBegin shows a progress notice and disables the sign button; the handler re-enables it, shows a
 * failure or success notice, and on success moves continueDays, score and userSign to the new
 * state before redrawing the streak, sign info, make-up offer, timer and score text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class RemedySignCallback implements AsyncQueryTask.Callback {
    final RemedyConfirmClickListener parent;

    RemedySignCallback(RemedyConfirmClickListener remedyConfirmClickListener) {
        this.parent = remedyConfirmClickListener;
    }

    public void onBegin() {
        this.parent.parent.activity.notice(this.parent.parent.activity.getString(R.string.noice_remedy_signin));
        this.parent.parent.activity.signButton.setEnabled(false);
    }

    public void handle(Exception e, Object o, int seq) {
        handleRemedyResult(e, (VoUserSign) o, seq);
    }

    public void handleRemedyResult(Exception e, VoUserSign result, int seq) {
        // Re-enabled before any branch, so every reply, a failure included, leaves the button
        // usable again.
        this.parent.parent.activity.signButton.setEnabled(true);
        // Same success test as RemedyResultCallback: no exception and a code of 0; with no
        // exception and no result nothing is shown.
        if (e != null || result == null || result.getCode() != 0) {
            if (e != null) {
                this.parent.parent.activity.notice(this.parent.parent.activity.getString(R.string.noice_remedy_signin_fail) + e.getMessage());
            } else if (result != null) {
                if (StringUtils.isNotBlank(result.getMessage())) {
                    this.parent.parent.activity.notice(result.getMessage());
                } else {
                    this.parent.parent.activity.notice(this.parent.parent.activity.getString(R.string.noice_remedy_signin_fail));
                }
            }
        } else {
            if (StringUtils.isNotBlank(result.getMessage())) {
                this.parent.parent.activity.notice(result.getMessage());
            } else {
                this.parent.parent.activity.notice(this.parent.parent.activity.getString(R.string.text_success_replenish_signin));
            }
            // the previous sign info holds the day count reached by the remedy
            this.parent.parent.activity.continueDays = this.parent.parent.activity.userSign.getRemedyTarget();
            this.parent.parent.activity.score = result.getUserScore();
            // Must come after continueDays is read above, or getRemedyTarget would be taken from
            // the new reply instead of the old sign info.
            this.parent.parent.activity.userSign = result;
            this.parent.parent.activity.showContinueDays();
            // the sign info and the make-up offer are the new userSign's
            this.parent.parent.activity.showSignInfo();
            this.parent.parent.activity.showRemedyInfo();
            this.parent.parent.activity.startTimer();
            this.parent.parent.activity.scoreText.setText(this.parent.parent.activity.score.getScore() + "");
        }
    }
}
