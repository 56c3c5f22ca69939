package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Map;

/**
 * Commits one cached push token (type to token). Key and value are copied at once: the splash
 * removes the entry from the cache right after.
 */
class CachedTokenCommitTask extends AsyncQueryTask<ActionMessage> {

    final SplashActivityBase activity;
    final ZhiyueModel model;
    final String type;
    final String token;

    CachedTokenCommitTask(SplashActivityBase activity, ZhiyueModel model, Map.Entry entry) {
        this.activity = activity;
        this.model = model;
        this.type = (String) entry.getKey();
        this.token = (String) entry.getValue();
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = model.commitPushToken(type, token);
    }
}
