/*
 * Uploads a text-and-image comment when the input has non-blank text or at least one attached
 * image. It copies the panel's target, the text, the bar's images and the @ user ids into a draft.
 * Before the upload task starts, the edit text and the send button are disabled and the loading
 * view is shown.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.view.async.CommentUploadTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * Send: uploads the text and the attached images as a comment on the panel's target, the input
 * locked and the loading shown until the upload answers.
 */
@NBSInstrumented
class CommentSendClickListener implements View.OnClickListener {
    final CommentPanel panel;

    CommentSendClickListener(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String text = panel.inputView.getEditText().getText().toString();
        // Blank text with no image does nothing. For example, "  " alone is ignored, but "  " with
        // one image is sent with the untrimmed text.
        if (text.trim().length() > 0 || !panel.inputBar.images.isEmpty()) {
            TextImageCommentDraft draft = new TextImageCommentDraft(panel.articleId, null, panel.commentId, panel.targetType, text,
                    new ArrayList<>(panel.inputBar.images), panel.areaId, "", panel.atHelper.getAtUserIds(), 0);
            panel.setInputEnabled(false);
            panel.loadingView.setVisibility(View.VISIBLE);
            panel.setUploading(true);
            new CommentUploadTask(new TextImageCommentCallback(panel.textHolder, draft)).execute();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
