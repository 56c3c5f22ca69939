/*
 * Handles the recommended-gift reply for the sign-in screen, showing its data or, on failure, a
 * notice and an empty gift section by passing null.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SignInRecommendCallback implements AsyncQueryTask.Callback {
    final VipSignInActivity activity;

    SignInRecommendCallback(VipSignInActivity vipSignInActivity) {
        this.activity = vipSignInActivity;
    }

    public void onBegin() {
    }

    public void handle(Exception e, Object o, int seq) {
        handleRecommendResult(e, (ScoreMallRecommend) o, seq);
    }

    public void handleRecommendResult(Exception e, ScoreMallRecommend result, int seq) {
        // An exception shows its message but does not return; the result is then null, so the
        // failure notice below appears as well.
        if (e != null) {
            this.activity.notice(e.getMessage());
        }
        if (result == null || !result.isSuccess()) {
            // The server error is appended only when a result exists; a null result adds an empty
            // string.
            this.activity.notice(this.activity.getString(R.string.error_query_score_product_failed) + (result != null ? result.getError() : ""));
            this.activity.showRecommendGifts(null);
            return;
        }
        this.activity.showRecommendGifts(result.getData());
    }
}
