/*
 * Reports the result of deleting the article from the share dialog. Code 0 sets the outer deleted
 * flag and shows a fixed success toast. Any other code leaves the flag unchanged and shows the
 * result's message instead.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftActions;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class ShareDeleteCallback implements DraftActions.ActionResultCallback {
    final ArticleShareClickListener shareListener;

    ShareDeleteCallback(ArticleShareClickListener shareListener) {
        super();
        this.shareListener = shareListener;
    }

    @Override
    public void onActionResult(ActionMessage result) {
        // Only code 0 counts as success.
        if (result.getCode() == 0) {
            shareListener.holder.outer.deleted = true;
            ToastUtils.showToast(
                    shareListener.holder.outer.getActivity(), "删除成功");
        } else {
            ToastUtils.showToast(
                    shareListener.holder.outer.getActivity(),
                    result.getMessage());
        }
    }

}
