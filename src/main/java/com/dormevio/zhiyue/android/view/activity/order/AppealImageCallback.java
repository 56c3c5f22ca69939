/*
 * Bitmap loader callback tied to an OrderCustomerAppealActivity; onLoaded receives the finished
 * load task and its bitmap and leaves both untouched.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class AppealImageCallback extends BitmapLoader.LoadTask.BitmapLoadCallback {

    private final OrderCustomerAppealActivity activity;

    AppealImageCallback(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(BitmapLoader.LoadTask task, Bitmap bitmap) {
    }
}
