/*
 * Closes the share-success dialog when a share target reports that its share has finished.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.share.ShareTargetBinder;

class ShareCompleteListener implements ShareTargetBinder.ShareCompleteCallback {
    final ShareSuccessDialog dialog;

    ShareCompleteListener(ShareSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
