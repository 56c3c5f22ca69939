/*
 * Fetches one article by id through the screen's model and passes the outcome, exception and
 * article together, to onArticleLoaded; the loader serves as its own load callback.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/** Loads the article through the model and hands it to the screen. */
class ArticleLoader extends AsyncQueryTask<ArticleMeta> implements AsyncQueryTask.LoadCallback {
    final ArticleActivityView view;
    final String articleId;

    ArticleLoader(ArticleActivityView view, String articleId) {
        this.view = view;
        this.articleId = articleId;
        setCallback(this);
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = view.zhiyueModel.getArticle(articleId);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // Exception and result are forwarded together, which leaves error handling to the screen;
        // count is ignored.
        view.onArticleLoaded(e, (ArticleMeta) result);
    }
}
