/*
 * Fetches the articles of one forum clip from the application model and hands them to the forum
 * screen, or shows an error toast when the query failed; the loader registers itself as its own
 * load callback.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/** Loads the forum's articles and hands them to the screen. */
class ForumLoader extends AsyncQueryTask<List<Article>> implements AsyncQueryTask.LoadCallback {
    final ArticleForumActivity activity;
    final String clipId;

    ForumLoader(ArticleForumActivity activity, String clipId) {
        this.activity = activity;
        this.clipId = clipId;
        setCallback(this);
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = ZhiyueApplication.getInstance().getModel().forumArticles(clipId);
    }

    @Override
    public void onBegin() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Exception e, Object result, int count) {
        if (e != null) {
            ToastUtils.showError(activity, e);
        } else {
            activity.onLoaded((List<Article>) result);
        }
    }
}
