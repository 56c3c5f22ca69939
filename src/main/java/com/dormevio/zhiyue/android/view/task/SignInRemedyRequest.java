package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.List;

/**
 * Makes up missed sign-in days with score: by a count of days (byDay) or for the given dates.
 * The reply, a VoUserSign, goes to the callback.
 */
public class SignInRemedyRequest {
    final ZhiyueModel zhiyueModel;

    public SignInRemedyRequest(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void remedySign(final boolean byDay, final int day, final List<String> dates, AsyncQueryTask.LoadCallback callback) {
        new AsyncQueryTask<VoUserSign>() {
            @Override
            protected void query(QueryResult queryResult) throws Exception {
                queryResult.result = zhiyueModel.remedySign(byDay, day, dates);
            }
        }.setCallback(callback).execute();
    }
}
