/*
 * Receives the comment panel's upload result for one article and, on success, raises that
 * article's comment count by one and redraws the list.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.widget.CommentPanel;

/**
 * Counts a comment sent from the panel on its article's row.
 */
class CommentCountUploadListener implements CommentPanel.UploadListener {
    final MixFeedItemViewFactory factory;
    final VoArticleDetail article;

    CommentCountUploadListener(MixFeedItemViewFactory factory, VoArticleDetail article) {
        this.factory = factory;
        this.article = article;
    }

    @Override
    public void onResult(ActionMessage am, boolean ok) {
        if (ok) {
            // For example, a count of 4 becomes 5; notifyDataSetChanged then redraws the row,
            // while a failed upload leaves the count as it was.
            article.getStat().setComments(article.getStat().getComments() + 1);
            factory.adapter.notifyDataSetChanged();
        }
    }
}
