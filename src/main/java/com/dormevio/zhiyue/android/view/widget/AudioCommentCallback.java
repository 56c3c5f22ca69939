/*
 * Uploads one audio comment draft and then updates the comment panel that owns it.
 * CommentUploadTask calls uploadComment to do the network work and later passes its outcome to
 * onUploadResult. Both methods reach the panel through the holder's panel field. The uploaded
 * comment is handed to listeners as JSON in the ActionMessage extra.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.utils.json.CommentJsonConverter;
import com.dormevio.zhiyue.android.view.async.CommentUploadTask;

import org.apache.http.HttpException;

class AudioCommentCallback implements CommentUploadTask.UploadCallback {

    private final CommentPanel.AudioCommentHolder outerHolder;
    private final AudioCommentDraft draft;

    AudioCommentCallback(CommentPanel.AudioCommentHolder holder, AudioCommentDraft draft) {
        this.outerHolder = holder;
        this.draft = draft;
    }

    @Override
    public void onUploadResult(boolean result, ActionMessage am) {
        // The listener is told first, before the input is hidden, closed or reset, and this
        // happens on success and on failure alike.
        if (outerHolder.panel.uploadListener != null) {
            outerHolder.panel.uploadListener.onResult(am, result);
        }
        // showType sets how the panel reacts: 1 hides only the input when keepOpen is set and
        // hides the whole panel otherwise, and 2 resets the input; other values change nothing.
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

    @Override
    public ActionMessage uploadComment() throws HttpException, ApiRequestException {
        ActionMessage am = null;
        ArticleComment ac = outerHolder.panel.zhiyueModel.uploadAudio(
                draft.getAudioFile(),
                draft.getCommentType(),
                draft.getDuration(),
                draft.getArticleId(),
                draft.getCommentId(),
                draft.getPostText(),
                outerHolder.panel.areaId,
                draft.getEntry());

        // A null comment from uploadAudio becomes code -1 with a failure message, and a non-null
        // one becomes code 0 with a success message.
        if (ac == null) {
            am = new ActionMessage(-1, "上传失败");
        } else {
            am = new ActionMessage(0, "上传成功");
            // If the JSON conversion throws, the trace is printed and the success message is still
            // returned, only without an extra.
            try {
                am.setExtra(CommentJsonConverter.toJson(ac));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return am;
    }

}
