/*
 * Asks for confirmation before deleting the bound article by its item id, then acts on the
 * backend's ActionMessage.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

/** The article screen's removal of the user's own article, after a confirm dialog. */
public class ArticleActivityFrame extends ArticleActivityBase {

    void confirmDelete() {
        ConfirmDialogs.show(this, getLayoutInflater(), getString(R.string.article_delete_confirm), getString(R.string.article_delete),
                getString(R.string.article_delete), new ArticleDeleteClickListener(this, getArticle().getItemId(),
                        new DeleteResultHandler(this)), null);
    }

    void onDeleted(ActionMessage result) {
        // Code 0 marks deleted, so the result that finish sends reports it. Any other code shows
        // the backend's message and keeps the screen open.
        if (result.getCode() == 0) {
            deleted = true;
            showMessage(R.string.article_deleted);
            finish();
        } else {
            showMessage(result.getMessage());
        }
    }
}
