/*
 * Sends the dialog's share-article or remove-item request through its model, and acts as its own
 * load callback so the outcome reaches ShareDialog.onDone.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/** Records the share, or removes the item, and hands the outcome to the dialog. */
class ShareActionTask extends AsyncQueryTask<ActionMessage> implements AsyncQueryTask.LoadCallback {
    final ShareDialog dialog;
    final boolean delete;

    ShareActionTask(ShareDialog dialog, boolean delete) {
        this.dialog = dialog;
        this.delete = delete;
        // Registers itself as the callback, so handle receives the query's result or its
        // exception.
        setCallback(this);
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = delete ? dialog.model.userRemoveItem(dialog.itemId) : dialog.model.shareArticle(dialog.articleId);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The result is cast to ActionMessage; a null result stays null, and onDone turns it into
        // a failure message.
        dialog.onDone(delete, e, (ActionMessage) result);
    }
}
