/*
 * Uploads a text comment with its images, then restores and refreshes the comment panel.
 * uploadComment first sends the draft's images through DraftImageUploader and posts the comment
 * only when that step returns null, passing along the collected image ids. onUploadResult always
 * re-enables input, hides the loading view and clears the uploading flag. On success it then
 * closes the input bar, refreshes the list and adjusts the panel by showType, and it notifies the
 * listener last.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.async.CommentUploadTask;

import org.apache.http.HttpException;

class TextImageCommentCallback implements CommentUploadTask.UploadCallback {

    private final CommentPanel.TextCommentHolder outerHolder;
    private final TextImageCommentDraft draft;

    TextImageCommentCallback(CommentPanel.TextCommentHolder holder, TextImageCommentDraft draft) {
        this.outerHolder = holder;
        this.draft = draft;
    }

    @Override
    public void onUploadResult(boolean result, ActionMessage am) {
        // These resets also run on failure, so input is not left disabled after any upload
        // attempt.
        outerHolder.panel.setInputEnabled(true);
        if (outerHolder.panel.loadingView != null) {
            outerHolder.panel.loadingView.setVisibility(View.INVISIBLE);
        }

        outerHolder.panel.setUploading(false);

        if (result) {
            outerHolder.panel.inputBar.setShowing(false);
            // The @-mention input is cleared only when the target type is "0".
            if (outerHolder.panel.atHelper != null && StringUtils.equals(outerHolder.panel.getTargetType(), "0")) {
                outerHolder.panel.atHelper.setInput("");
            }
            if (outerHolder.panel.activity instanceof VipMessageCenterActivity) {
                outerHolder.panel.refreshList(outerHolder.panel.getArticleId(), outerHolder.panel.getCommentId(), outerHolder.panel.getTargetType());
            } else {
                outerHolder.panel.refreshList(outerHolder.panel.getArticleId(), outerHolder.panel.getCommentId(), outerHolder.panel.getTargetType());
            }
            // showType 1 hides only the input when keepOpen is set and the whole panel otherwise,
            // and 2 resets the input.
            if (outerHolder.panel.showType == 1) {
                if (outerHolder.panel.keepOpen) {
                    outerHolder.panel.hideInput();
                } else {
                    outerHolder.panel.setVisible(false);
                }
            } else if (outerHolder.panel.showType == 2) {
                outerHolder.panel.resetInput();
            } else if (outerHolder.panel.showType == 3) {

            }
        }

        // The listener is notified after the panel has been updated, on success and failure alike.
        if (outerHolder.panel.uploadListener != null) {
            outerHolder.panel.uploadListener.onResult(am, result);
        }
    }

    @Override
    public ActionMessage uploadComment() throws HttpException, ApiRequestException {
        DraftImageUploader du = new DraftImageUploader();

        // A non-null message from uploadImages is returned as is and the comment is not posted;
        // null lets the post go ahead with du.imageIds.
        ActionMessage am = du.uploadImages(outerHolder.panel.zhiyueModel, draft.getImages());
        if (am == null) {
            am = outerHolder.panel.zhiyueModel
                    .commentArticle(
                            draft.getArticleId(),
                            draft.getArticleItemId(),
                            draft.getCommentId(),
                            draft.getPostText(), false,
                            du.imageIds,
                            draft.getCommentType(),
                            draft.getAreaId(),
                            draft.getEntry(), draft.getAtUserIds(), draft.getMsgType());
        }
        return am;
    }

}
