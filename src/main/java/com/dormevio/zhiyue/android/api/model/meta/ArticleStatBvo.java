/*
 * Holds an article's comment count, which can be read and changed.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ArticleStatBvo {
    int comments;

    public int getComments() { return comments; }

    public void setComments(int comments) { this.comments = comments; }
}
