/*
 * Loads the app's clips through ZhiyueModel. The task is also its own LoadCallback:
 * setCallback(ClipLoadCallback) keeps the outer callback and registers the task itself with the
 * base class. When the result arrives, handle casts it and passes it on. Call that setCallback
 * before execute, or the result reaches no one.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.provider.DataLoader.LoadPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Loads the app's clips (the main screen's navigation) in the background; refresh loads them even
 * when some are loaded already.
 */
public class ClipLoadTask extends AsyncQueryTask<ClipMetaList> implements AsyncQueryTask.LoadCallback {

    public interface ClipLoadCallback {
        void onClipsLoaded(Exception e, ClipMetaList clips);
    }

    final ZhiyueModel model;
    final LoadPolicy policy;
    final boolean networkAvailable;
    final boolean cacheValid;
    final boolean refresh;
    ClipLoadCallback clipLoadCallback;

    public ClipLoadTask(ZhiyueModel model, LoadPolicy policy, boolean networkAvailable, boolean cacheValid, boolean refresh) {
        this.model = model;
        this.policy = policy;
        this.networkAvailable = networkAvailable;
        this.cacheValid = cacheValid;
        this.refresh = refresh;
    }

    public ClipLoadTask setCallback(ClipLoadCallback callback) {
        clipLoadCallback = callback;
        // Registering the task here is what routes the base callback's handle into
        // clipLoadCallback.
        setCallback((LoadCallback) this);
        return this;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // With refresh false and clips already in the model, no query is made. With refresh true,
        // or no clips yet, queryAppClips runs with the policy, network and cache flags.
        result.result = !refresh && model.getAppClips() != null ? model.getAppClips()
                : model.queryAppClips(policy, networkAvailable, cacheValid);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int count) {
        if (clipLoadCallback != null) {
            // When query threw, the result was never set, so the callback gets the exception and
            // null clips.
            clipLoadCallback.onClipsLoaded(ex, (ClipMetaList) result);
        }
    }
}
