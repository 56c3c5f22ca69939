/*
 * Keeps the image hint text on the order detail edit screen in step with the attach controller,
 * rewriting it whenever the image count changes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageAttachController;

class ImageCountListener implements ImageAttachController.OnImageCountChangedListener {

    final OrderDetailEditActivity activity;

    ImageCountListener(OrderDetailEditActivity activity){
        this.activity = activity;
    }

    /**
     * Arguments go into the format string as current then total; for example, currentNum 2 and
     * totalNum 9 fill its first and second placeholders with 2 and 9.
     */
    @Override
    public void onImageCountChanged(int totalNum, int currentNum) {
        ((TextView) activity
                .findViewById(R.id.text_image_hint))
                .setText(String
                        .format(activity
                                        .getString(R.string.image_count_hint),
                                currentNum, totalNum));
    }
}
