/*
 * Background query that fetches recommended score-mall gifts for the current user and app from the
 * model.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ScoreRecommendLoader extends AsyncQueryTask<ScoreMallRecommend> {
    final VipSignInActivity activity;

    ScoreRecommendLoader(VipSignInActivity vipSignInActivity) {
        this.activity = vipSignInActivity;
    }

    protected void query(AsyncQueryTask<ScoreMallRecommend>.QueryResult queryResult) throws Exception {
        // The fetched recommendation is placed in queryResult.result; an exception from the model
        // call propagates out of query.
        queryResult.result = this.activity.zhiyueModel.getScoreMallRecommend(this.activity.zhiyueModel.getUserId(), 15, ((ZhiyueApplication) this.activity.getApplication()).getAppId());
    }
}
