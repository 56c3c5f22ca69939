/*
 * Bundles the fields every comment draft shares, all final and set once by the single constructor.
 * AudioCommentDraft and TextImageCommentDraft extend it, passing these five values up through
 * super before setting their own, so no draft field is reassigned after construction.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * What a comment answers (an article, or a comment of it) and its text.
 */
public class CommentDraft {
    final String articleId;
    final String commentId;
    final String commentType;
    final String postText;
    final String entry;

    public CommentDraft(String articleId, String commentId, String commentType, String postText, String entry) {
        this.articleId = articleId;
        this.commentId = commentId;
        this.commentType = commentType;
        this.postText = postText;
        this.entry = entry;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getPostText() {
        return postText;
    }

    public String getEntry() {
        return entry;
    }
}
