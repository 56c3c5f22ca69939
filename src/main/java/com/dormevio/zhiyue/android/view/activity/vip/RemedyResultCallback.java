/*
 * Handles the reply to a single-date make-up sent from the history screen, reaching the history
 * activity through RemedyDateClickListener, SignDayClickListener and its adapter. onBegin shows a
 * progress notice; the handler shows a failure or success notice and, on success only, adds one to
 * the total signed-day count, returns it as the activity result and refreshes the view with the
 * reply's score.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class RemedyResultCallback implements AsyncQueryTask.Callback {
    final RemedyDateClickListener parent;

    RemedyResultCallback(RemedyDateClickListener remedyDateClickListener) {
        this.parent = remedyDateClickListener;
    }

    public void onBegin() {
        this.parent.parent.holder.activity.notice(this.parent.parent.holder.activity.getString(R.string.noice_remedy_signin));
    }

    public void handle(Exception e, Object o, int seq) {
        handleRemedyCallbackResult(e, (VoUserSign) o, seq);
    }

    public void handleRemedyCallbackResult(Exception e, VoUserSign result, int seq) {
        // Success needs no exception and a code of 0; a missing result with no exception falls
        // into this branch but matches neither inner case, so no notice is shown at all.
        if (e != null || result == null || result.getCode() != 0) {
            if (e != null) {
                this.parent.parent.holder.activity.notice(this.parent.parent.holder.activity.getString(R.string.noice_remedy_signin_fail) + e.getMessage());
            } else if (result != null) {
                // The server's own message is preferred over the generic failure text whenever it
                // is not blank.
                if (StringUtils.isNotBlank(result.getMessage())) {
                    this.parent.parent.holder.activity.notice(result.getMessage());
                } else {
                    this.parent.parent.holder.activity.notice(this.parent.parent.holder.activity.getString(R.string.noice_remedy_signin_fail));
                }
            }
        } else {
            if (StringUtils.isNotBlank(result.getMessage())) {
                this.parent.parent.holder.activity.notice(result.getMessage());
            } else {
                this.parent.parent.holder.activity.notice(this.parent.parent.holder.activity.getString(R.string.text_success_replenish_signin));
            }
            // Counts one more signed day per successful make-up, e.g. 12 becomes 13, and that new
            // total is what the result intent carries.
            this.parent.parent.holder.activity.signAllDays = this.parent.parent.holder.activity.signAllDays.intValue() + 1;
            Intent intent = new Intent();
            intent.putExtra("SIGN_ALL_DAYS", this.parent.parent.holder.activity.signAllDays);
            // The result is set on each success, so the last one wins.
            this.parent.parent.holder.activity.setResult(Activity.RESULT_OK, intent);
            // the score the make-up left, which refreshView shows and the next day's check reads
            this.parent.parent.holder.activity.userScore = result.getUserScore();
            this.parent.parent.holder.activity.refreshView();
        }
    }
}
