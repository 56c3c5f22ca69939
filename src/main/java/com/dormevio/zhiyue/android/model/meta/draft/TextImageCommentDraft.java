/*
 * Extends CommentDraft with the article's item id, local image paths, area, mentioned user ids and
 * a message type, all final and set once after super stores the shared values.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/**
 * A text comment with its images (local paths), area and the ids of the users it mentions.
 */
public class TextImageCommentDraft extends CommentDraft {
    final String articleItemId;
    final List<String> images;
    final String areaId;
    final String atUserIds;
    final int msgType;

    /**
     * The argument order differs from CommentDraft's: articleItemId comes second and entry after
     * areaId, so arguments passed in the base order land in the wrong fields.
     */
    public TextImageCommentDraft(String articleId, String articleItemId, String commentId, String commentType,
                                 String postText, List<String> images, String areaId, String entry,
                                 String atUserIds, int msgType) {
        super(articleId, commentId, commentType, postText, entry);
        this.articleItemId = articleItemId;
        // The list is stored as given, not copied, so later changes the caller makes to it show in
        // the draft even though the field is final.
        this.images = images;
        this.areaId = areaId;
        this.atUserIds = atUserIds;
        this.msgType = msgType;
    }

    public String getArticleItemId() {
        return articleItemId;
    }

    public List<String> getImages() {
        return images;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAtUserIds() {
        return atUserIds;
    }

    public int getMsgType() {
        return msgType;
    }
}
