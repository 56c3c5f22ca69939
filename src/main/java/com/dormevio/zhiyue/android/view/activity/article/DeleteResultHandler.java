package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.tasks.ActionTasks;

/** Hands the removal's outcome to the screen; a failure carries its message. */
class DeleteResultHandler implements ActionTasks.ResultHandler {
    final ArticleActivityFrame frame;

    DeleteResultHandler(ArticleActivityFrame frame) {
        this.frame = frame;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        frame.onDeleted(result);
    }
}
