/*
 * Sets the outer shared flag when the share dialog reports success; the share id it receives is
 * not used.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.community.ShareDialog;

class ShareCompleteCallback implements ShareDialog.ShareCallback {

    final ArticleShareClickListener shareListener;

    ShareCompleteCallback(ArticleShareClickListener shareListener) {
        super();
        this.shareListener = shareListener;
    }

    @Override
    public void onShared(String shareId) {
        shareListener.holder.outer.shared = true;
    }

}
