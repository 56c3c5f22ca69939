package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.community.ShareDialog;

class ShareCompleteCallback implements ShareDialog.ShareCallback {

    final ArticleShareClickListener outer;

    ShareCompleteCallback(ArticleShareClickListener outer) {
        super();
        this.outer = outer;
    }

    /**
     * Any completed share sets the flag. The share id is ignored.
     */
    @Override
    public void onShared(String shareId) {
        outer.holder.outer.shared = true;
    }

}
