/*
 * Click handler set on every preview page; a tap finishes the whole ImagePreviewActivity, not just
 * that page.
 */
package com.dormevio.zhiyue.android.view.activity.image;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tap on an image closes the preview.
 */
@NBSInstrumented
class PreviewCloseClickListener implements View.OnClickListener {
    final ImagePreviewActivity activity;

    PreviewCloseClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Finishing closes all pages at once and returns to the screen that started the preview.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
